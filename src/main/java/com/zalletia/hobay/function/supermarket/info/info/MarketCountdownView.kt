/*
 * Builds a frame that shows one line of bold white text, centred over a translucent strip along
 * its bottom edge. The constructor configures the frame's own helper first. It then adds the text
 * view before the strip, so the strip draws above the text wherever the two overlap. setText()
 * later changes only that text view.
 */
package com.zalletia.hobay.function.supermarket.info.info

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zalletia.hobay.utils.getDp
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

class MarketCountdownView(context: Context, attrs: AttributeSet? = null) :
    RFrameLayout(context, attrs) {
    private var tv: TextView? = null

    init {
        val dp = getDp(2f)
        helper.let {
            it.setBackgroundColorNormal(Color.parseColor("#FF7022"))
            it.setCornerRadius(dp)
        }
        addText(context)
        addBackground(context, dp)
    }

    private fun addText(context: Context) {
        tv = AppCompatTextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 18f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // letterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= 21) {
                letterSpacing = 0.06f
            }
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            addView(this)
        }
    }

    private fun addBackground(context: Context, dp: Float) {
        RView(context).apply {
            // The strip spans the full width at the bottom, takes its height from getDp(20), and
            // draws at 20% opacity.
            alpha = 0.2f
            helper.let {
                it.setBackgroundColorNormal(Color.parseColor("#FF1900"))
                it.setCornerRadius(0f, 0f, dp, dp)
            }
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(20)).apply {
                gravity = Gravity.BOTTOM
            }
            addView(this)
        }
    }

    fun setText(text: CharSequence) {
        tv?.text = text
    }
}
