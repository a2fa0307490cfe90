/*
 * Wraps a PopupWindow that shows a tip next to an anchor view; it does not take focus and closes
 * on an outside touch. The content is inflated lazily against the group but not attached, and init
 * reads both lazy values, so the popup exists once the helper is constructed. Each show call sets
 * the text, measures the content at 169dp wide and offsets the popup by the measured size so it
 * sits above the anchor.
 */
package com.zalletia.hobay.function.shop2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.layout_shop_home_need.view.tv_tips

class NeedPupHelper (group: ViewGroup, left: Boolean = false) {

    private val width = getDp(169)

    private val contentView by lazy { LayoutInflater.from(group.context).inflate(R.layout.layout_shop_home_need, group, false) }

    private val pup by lazy {
        val pup = PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pup
    }

    private var animStyle = R.style.tgthr_com_animation

    init {
        pup.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
        pup.animationStyle = animStyle
        pup.isFocusable = false
        pup.isOutsideTouchable = true

        pup.setOnDismissListener { Logger.d("height -> ${contentView.measuredHeight}") }

        if (left) {
            contentView.setBackgroundResource(R.drawable.ic_shop_home_pup_bg_left)
        }
    }

    fun dismiss() {
        pup.dismiss()
    }

    // Shows the popup above the anchor, aligned to its right edge
    fun showLeft(view: View, tips: String) {

        contentView.tv_tips.text = tips
        val wSpec = View.MeasureSpec.makeMeasureSpec(getDp(169), View.MeasureSpec.EXACTLY)
        val hSpec = View.MeasureSpec.makeMeasureSpec(0x2A30, View.MeasureSpec.AT_MOST)
        // Measuring first is required because the offsets below are computed before the popup lays
        // out; otherwise measuredHeight is 0 or left over from the previous tip.
        contentView.measure(wSpec, hSpec)

        val w = contentView.measuredWidth
        val h = contentView.measuredHeight
        // Example: content 500 wide and 200 tall, anchor 100 by 60, gives x = -400 and y = -260,
        // so the popup's right edge meets the anchor's right edge and its bottom meets the
        // anchor's top.
        pup.showAsDropDown(view, -(w-view.measuredWidth), -(h+view.measuredHeight))
    }

    // Shows the popup above the anchor, aligned to its left edge
    fun showRight(view: View, tips: String) {

        contentView.tv_tips.text = tips
        val wSpec = View.MeasureSpec.makeMeasureSpec(getDp(169), View.MeasureSpec.EXACTLY)
        val hSpec = View.MeasureSpec.makeMeasureSpec(0x2A30, View.MeasureSpec.AT_MOST)
        contentView.measure(wSpec, hSpec)

        val h = contentView.measuredHeight
        pup.showAsDropDown(view, 0, -(h+view.measuredHeight+getDp(10)))
    }
}
