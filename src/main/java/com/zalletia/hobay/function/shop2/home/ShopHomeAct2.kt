/*
 * Lets a screen say whether shop home content should be refreshed.
 */
package com.zalletia.hobay.function.shop2.home

interface ShopHomeAct2 {
    fun shouldRefresh(): Boolean
}
