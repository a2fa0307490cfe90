/*
 * Rounded image view that forces a square size: after the normal measure pass it writes the
 * measured width into both dimensions, or the measured height when the orientation attribute
 * selects VERTICAL.
 */
package com.zalletia.hobay.function.home.productdetail2.entity

import android.content.Context
import android.util.AttributeSet
import com.zalletia.hobay.R
import com.makeramen.roundedimageview.RoundedImageView

class SquareRoundImageView  @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) : RoundedImageView(context, attr, def) {
    /**
     * Chooses which measured side drives the square; it is read from XML in init and defaults to
     * HORIZONTAL.
     */
    var orientation = HORIZONTAL

    companion object {
        @JvmStatic
        val HORIZONTAL = 1
        @JvmStatic
        val VERTICAL = 2
    }
    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.SquareRoundImageView)
        // first attribute of the SquareRoundImageView styleable
        orientation = array.getInt(0, HORIZONTAL)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a view measured 300 wide and 200 high becomes 300x300 for HORIZONTAL and
        // 200x200 for VERTICAL; any other orientation value also uses the height.
        val width = if (orientation == HORIZONTAL) {
            measuredWidth
        } else {
            measuredHeight
        }
        setMeasuredDimension(width, width)
    }
}
