/*
 * Rounded-corner image view that remeasures itself when its bounds are wider than tall but its
 * drawable is taller than wide, swapping the width and height specs so the result follows the
 * drawable's portrait shape.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

class FixImg @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : RoundedImageView(context, attributeSet, def) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // With no drawable both sizes are -1, so dw < dh is false and the first measurement
        // stands.
        val dw = drawable?.intrinsicWidth ?: -1
        val dh = drawable?.intrinsicHeight ?: -1
        // Wide bounds but a tall drawable: measure again with the specs swapped
        if (w > h && dw < dh) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        }
    }
}
