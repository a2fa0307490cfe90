/*
 * Builds the bare wrap-content TextView that text holders style further.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.utils.getDp

object TextHolderHelper {
    fun createTv(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Adds 5dp between lines while the multiplier of 1 keeps normal line height.
            setLineSpacing(getDp(5f), 1f)
            textSize = 14f
        }
    }
}
