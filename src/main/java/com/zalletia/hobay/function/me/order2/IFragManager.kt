/*
 * Lets a caller ask its host to hide a fragment by tag.
 */
package com.zalletia.hobay.function.me.order2

interface IFragManager {
    fun hide(tag: String)
}
