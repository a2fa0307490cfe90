/*
 * Builds the price text of a product: a currency symbol, a space and the amount with two
 * decimals. Cash products (productType "CASH_PRODUCT", or cash = true) show "¥"; everything else
 * shows the app's currency glyph from the icon font, so the TextView needs
 * TextFormatUtils.getIconTypeface. When a discounted price is given it is the one shown, and
 * formatDiscount adds the original price struck through after it. The symbol can be replaced
 * (setSymbol, symbol, withText, append, or the fields unitSymbol and icon); format(text) puts the
 * symbol before an amount that is already formatted. A null price gives an empty text.
 * formatForDetail() is the detail-page form with the amount enlarged, formatForList() the list
 * form.
 */
package com.zalletia.hobay.view.tv

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils

class PriceFormatter(private val price: Double?, private val discountPrice: Double?, private val cash: Boolean) {

    /**
     * Symbol written before the amount; null means the default for the product's kind.
     */
    @JvmField
    var unitSymbol: String? = null

    /**
     * Another name for unitSymbol; when both are set, unitSymbol wins.
     */
    @JvmField
    var icon: String? = null

    constructor(price: Double?, productType: String?) : this(price, null, ProductTitleFormatter.isCashProduct(productType))

    constructor(price: Double?, cash: Boolean) : this(price, null, cash)

    constructor(price: Double?, discountPrice: Double?, productType: String?) :
            this(price, discountPrice, ProductTitleFormatter.isCashProduct(productType))

    fun setSymbol(symbol: String?): PriceFormatter {
        unitSymbol = symbol
        return this
    }

    fun symbol(symbol: String?): PriceFormatter = setSymbol(symbol)

    fun withText(symbol: String?): PriceFormatter = setSymbol(symbol)

    fun append(symbol: String?): PriceFormatter = setSymbol(symbol)

    private fun currentSymbol(): String = unitSymbol ?: icon ?: if (cash) "¥" else TextFormatUtils.iconGlyphOne

    private fun amountText(value: Double?): String = if (value == null) "" else TextFormatUtils.formatTwoDecimals(value)

    /**
     * The shown price: the discounted one when given, otherwise the price.
     */
    fun format(): CharSequence = format(amountText(discountPrice ?: price))

    /**
     * The symbol and an amount text formatted elsewhere; "" for empty text.
     */
    fun format(amount: String?): CharSequence = if (amount.isNullOrEmpty()) "" else "${currentSymbol()} $amount"

    fun build(): CharSequence = format()

    /**
     * The shown price followed by the original price struck through, when a discounted price
     * differs from it.
     */
    fun formatDiscount(): CharSequence {
        val shown = format()
        if (discountPrice == null || price == null || discountPrice == price) return shown
        val builder = SpannableStringBuilder(shown).append("  ")
        val start = builder.length
        builder.append(amountText(price))
        builder.setSpan(StrikethroughSpan(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(0.8f), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Detail-page form: the amount drawn 1.4 times the size of the symbol.
     */
    fun formatForDetail(): CharSequence {
        val text = format()
        if (text.isEmpty()) return text
        val builder = SpannableStringBuilder(text)
        val start = currentSymbol().length + 1
        builder.setSpan(RelativeSizeSpan(1.4f), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * List form, the same as format.
     */
    fun formatForList(): CharSequence = format()
}
