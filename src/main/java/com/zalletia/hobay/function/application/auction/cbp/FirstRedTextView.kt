/*
 * Colours the first character of any text set on this view red and leaves the rest of the text
 * unstyled; text that is null or only one character long passes through unchanged.
 */
package com.zalletia.hobay.function.application.auction.cbp

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R

/**
 * 第一个字显示红色
 */
class FirstRedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // A single-character or empty text is never coloured; for "ab" the span covers index 0
        // only, so only "a" turns red.
        val charSequence = if (text != null && text.length > 1) {
            val sb = SpannableString(text)
            val span = ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            // With INCLUSIVE_EXCLUSIVE, characters later inserted at index 0 also take the red
            // colour, while characters inserted after the first do not.
            sb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb
        } else
            text
        super.setText(charSequence, type)
    }
}
