/*
 * Shows a popup with like and comment entries beside an anchor view, and reports taps on either
 * entry together with the item it was shown for. The content view and the PopupWindow are both
 * lazy, but the init block touches them, so they are created using the default size and style. The
 * secondary constructors then run and reapply their own values to the window. show records data
 * before displaying, so pupClickListener receives the item belonging to the latest show call.
 */
package com.zalletia.hobay.function.application.hobayTogether.communication

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DisplayUtils

class PupHelperKT<T>(private val content: Context) {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 150dp at density 2
     * gives 300.5, which becomes 300.
     */
    var width = (DisplayUtils.dpToPx(150f).toDouble() + 0.5).toInt()
    var height = (DisplayUtils.dpToPx(34f).toDouble() + 0.5).toInt()
    private var animStyle = R.style.tgthr_com_animation

    private val contentView by lazy {
        LayoutInflater.from(content).inflate(R.layout.layout_tgthr_com_pup_comment, null)
    }
    private val pup by lazy {
        PopupWindow(contentView, width, height, true)
    }
    var data: T? = null
    var pupClickListener: ((v: View, id: T?) -> Unit)? = null

    constructor(content: Context, animStyle: Int) : this(content) {
        this.animStyle = animStyle
        pup.animationStyle = animStyle
    }

    /**
     * pup already exists with the default size by the time this body runs, so the new width and
     * height must also be copied onto it.
     */
    constructor(content: Context, animStyle: Int, width: Int, height: Int) : this(content) {
        this.animStyle = animStyle
        this.width = width
        this.height = height
        pup.animationStyle = animStyle
        pup.width = width
        pup.height = height
    }

    init {
        pup.setBackgroundDrawable(ColorDrawable(0))
        pup.animationStyle = animStyle
        arrayOf<LinearLayout>(
                contentView.findViewById(R.id.ll_like),
                contentView.findViewById(R.id.ll_comment)
        ).forEach {
            it.setOnClickListener { v -> pupClickListener?.invoke(v, data) }
        }
        // The window is created focusable, and this turns that off. Together with the next line,
        // it lets a touch outside the popup reach it.
        pup.isFocusable = false
        pup.isOutsideTouchable = true
    }

    fun show(isLike: Boolean, view: View, data: T?){
        // The x offset places the popup's right edge 5dp left of the anchor. The y offset centers
        // it vertically. For example, height 68 and an anchor measured at 100 give yOff -84, so
        // the popup spans from 16 to 84 px below the anchor's top. The anchor must already be
        // measured.
        show(isLike, view, data, ((-width - DisplayUtils.dpToPx(5f)).toDouble() + 0.5).toInt(), -height / 2 - view.measuredHeight / 2)
    }

    fun show(isLike: Boolean, view: View, data: T?, xOff: Int, yOff: Int) {
        this.data = data
        contentView.findViewById<TextView>(R.id.tv_like).run {
            // The like entry reads as a cancel action when the item is already liked.
            text = if (isLike) "取消" else "赞"
        }
        pup.showAsDropDown(view, xOff, yOff)
    }

    /**
     * 关闭
     */
    fun dismiss() {
        pup.dismiss()
    }


}
