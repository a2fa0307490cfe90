/*
 * Price label in the icon typeface from TextFormatUtils that formats a nullable price with
 * PriceFormatter. It shows formatForDetail() when forInfo is set, as infoPrice does, and
 * formatForList() otherwise, as listPrice does.
 */
package com.zalletia.hobay.view.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 商品价格组件
 */
class PriceTextViewKT @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyleAttr) {


    /**
     * The typeface is set once at construction, so a later setTypeface call replaces it.
     */
    init {
        super.setTypeface(TextFormatUtils.getIconTypeface())
    }

    fun infoPrice(
        price: Double?,
        type: String?
    ) {
        setPrice(price, true, type)
    }

    fun listPrice(
        price: Double?,
        type: String?
    ) {
        setPrice(price, false, type)
    }

    fun assetPrice(price: Double?) {

    }

    fun setPrice(
        price: Double?,
        forInfo: Boolean = false,
        type: String?
    ) {

        // A null price clears the text. Otherwise the early return keeps the clearing call from
        // overwriting the formatted price.
        price?.apply {
            val formatter = PriceFormatter(price, type)

            super.setText(
                if (forInfo) {
                    formatter.formatForDetail()
                } else {
                    formatter.formatForList()
                }
            )

            return
        }
        super.setText("")
    }


}
