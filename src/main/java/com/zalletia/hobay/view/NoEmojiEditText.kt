/*
 * Keeps a SpecialCharFilter on an AppCompatEditText: every filter array set on the view gets one
 * appended, and construction adds one when the view starts with no filters.
 */
package com.zalletia.hobay.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.SpecialCharFilter

class NoEmojiEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attributeSet, def) {
    init {
        val preFilters = filters
        if (preFilters == null || preFilters.isEmpty()) {
            setFilters(arrayOf<InputFilter>(SpecialCharFilter()))
        }
    }

    /**
     * The filter is appended last, after any filters the caller passed; null is treated as no
     * filters.
     */
    override fun setFilters(filters: Array<out InputFilter>?) {
        filters?.let {
            super.setFilters(arrayOf(*filters, SpecialCharFilter()))
            return
        }
        super.setFilters(arrayOf<InputFilter>(SpecialCharFilter()))
    }
}
