/*
 * Layout listener on the activity's content view that tells the soft keyboard from the layout: the
 * part of the window hidden at the bottom (the root view's height less the visible frame's bottom)
 * is the keyboard when it is taller than ChatInputUtils' minimum change. Each change of state is
 * reported to the target; a shown keyboard's height is kept as the panel height and handed on too.
 */
package com.zalletia.hobay.function.chat2.input

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class MyGlobalLayoutListener(val act: Activity, val contentView: View, val target: IPanelTarget) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastShowing: Boolean? = null
    private var lastHeight = -1

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val rootHeight = contentView.rootView.height
        if (rootHeight <= 0) {
            return
        }
        val hidden = rootHeight - rect.bottom
        val showing = hidden > ChatInputUtils.StatusBarHeight.minDelta()
        if (showing && hidden != lastHeight) {
            lastHeight = hidden
            ChatInputUtils.StatusBarHeight.setPanelHeight(hidden)
            target.refreshHeight(hidden)
        }
        if (lastShowing != showing) {
            lastShowing = showing
            target.onKeyBoardShowing(showing)
        }
    }
}
