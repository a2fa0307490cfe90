/*
 * Receives what the layout listener (MyGlobalLayoutListener) learns about the soft keyboard: whether
 * it is showing, and its height, which the panel container takes as its own height.
 */
package com.zalletia.hobay.function.chat2.input

interface IPanelTarget {
    fun refreshHeight(targetHeight: Int)

    fun onKeyBoardShowing(isShowing: Boolean)
}
