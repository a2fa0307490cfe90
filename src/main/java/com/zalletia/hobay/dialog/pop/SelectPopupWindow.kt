/*
 * A popup that closes when the user touches outside it, and that can be shown horizontally centred
 * directly above an anchor view.
 */
package com.zalletia.hobay.dialog.pop

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.orhanobut.logger.Logger

class SelectPopupWindow constructor(view: View, width: Int, height: Int) : PopupWindow(view, width, height) {

    init {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)//获取宽高
        isOutsideTouchable = true//点击外部消失
        // A non-null background is set so that outside touches reach the popup and dismiss it.
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * 在 v 的正上方居中显示
     */
    fun showUp2(v: View) {
        val popupWidth = width
        val popupHeight = height
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        Logger.d("SelectPopupWindow  popupWidth:$popupWidth   popupHeight:$popupHeight   location:$location")
        // For example, an anchor at x=100 that is 200 wide, with a popup 120 wide, gives x =
        // 100+100-60 = 140. The y value is the anchor's top minus the popup's height.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - popupWidth / 2, location[1] - popupHeight)
    }

}
