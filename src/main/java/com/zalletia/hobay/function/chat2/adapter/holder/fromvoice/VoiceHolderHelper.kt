/*
 * Builds the label, icon and container of a voice bubble and works out its width from the clip
 * length. These are pure factory methods with no shared state.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.fromvoice

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

object VoiceHolderHelper {


    /**
     * The width grows in a straight line from 60dp at 0 seconds to maxWidth minus 40dp at 60
     * seconds, and is capped from there on. For example, with min 120 px and max 520 px, a
     * 15-second clip gives 120 + 15/60 × 400 = 220 px. If maxWidth is so small that max falls
     * below min, longer clips get narrower bubbles.
     */
    fun getWidth(duration: Long, maxWidth: Int): Int {
        val min = getDp(60)
        val max = maxWidth - getDp(40)
        val s = duration.toFloat()
        val l = 60f
        return if (duration < 60) {
            (min + s / l * (max - min)).toInt()
        } else {
            max
        }
    }

    fun createTv(context: Context): TextView {
        return TextView(context).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.gravity = Gravity.CENTER
            // Turning off font padding keeps the short duration text tightly centred inside the
            // bubble.
            this.includeFontPadding = false
            this.textSize = 14f
        }
    }

    fun createIv(context: Context): ImageView {
        return ImageView(context).apply {
            // The fixed id lets the icon be found by id inside the bubble.
            id = R.id.animImage
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) .apply {
                this.leftMargin = getDp(5)
            }
        }
    }

    fun createChild(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.id = R.id.ll_voiec

            this.gravity = Gravity.CENTER
            this.orientation = LinearLayout.HORIZONTAL
            // A minimum width keeps the bubble visible even when the computed width is small.
            this.minimumWidth = getDp(40)
        }
    }
}
