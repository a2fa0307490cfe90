/*
 * Spacing rule for the activity list: only the first item gets a top decoration, while every item
 * gets a bottom one.
 */
package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.general.DIYItemDecoration

class MeActItemDecoration(offset: Int, size: Int) : DIYItemDecoration(offset, size) {
    override fun shouldDrawTop(itemPos: Int): Boolean {
        return itemPos == 0
    }

    override fun shouldDrawBottom(itemPos: Int): Boolean {
        return true
    }
}
