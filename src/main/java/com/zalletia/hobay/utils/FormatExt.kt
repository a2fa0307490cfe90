/*
 * Kotlin shortcuts over the Java helpers for amounts, dates, visibility and toasts: formatAmount
 * and formatNumber format like TextFormatUtils.formatNumber (formatNumber can group thousands),
 * setAmount and setFormattedAmount write an amount with its currency glyph into a TextView,
 * addPrecise adds through BigDecimal, format rounds a Float or Double to a scale, gone and
 * Boolean.setGone hide or show views like setGone, convertDateFormat re-prints a
 * "yyyy-MM-dd HH:mm:ss" date or a millisecond time in another pattern, and showToast shows a
 * string through ToastUtils.
 */
package com.zalletia.hobay.utils

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * "" for null, otherwise at most two decimals without trailing zeros: 8.50 gives "8.5".
 */
fun formatAmount(value: Double?): String = TextFormatUtils.formatAmount(value)

@JvmName("formatAmountExt")
fun Double?.formatAmount(): String = TextFormatUtils.formatAmount(this)

/**
 * Two fixed decimals; with split the integer part is grouped by thousands: 12345.6 gives
 * "12,345.60".
 */
fun Double?.formatNumber(split: Boolean = false): String {
    if (this == null) return ""
    return if (split) DecimalFormat("#,##0.00").format(this) else TextFormatUtils.formatNumber(this, true)
}

/**
 * Shows this already formatted amount with the currency glyph in the icon typeface.
 */
fun String?.setAmount(textView: TextView?) {
    TextFormatUtils.setIconText(this, textView)
}

fun setFormattedAmount(money: Double?, textView: TextView?) {
    TextFormatUtils.setFormattedAmount(money, textView)
}

fun Double.addPrecise(other: Double): Double = TextFormatUtils.addPrecise(this, other)

fun limitDecimalInputTo(editText: EditText, maxIntegerDigits: Int) {
    TextFormatUtils.limitDecimalInputTo(editText, maxIntegerDigits)
}

fun format(value: Float, scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float =
        value.format(scale, roundingMode)

fun format(value: Double, scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal =
        value.format(scale, roundingMode)

fun gone(gone: Boolean, vararg views: View) {
    setGone(gone, *views)
}

/**
 * true hides the views (GONE), false shows them; null views are skipped.
 */
fun Boolean.setGone(vararg views: View?) {
    setGone(this, *views.filterNotNull().toTypedArray())
}

/**
 * "" for null or text that is not a full "yyyy-MM-dd HH:mm:ss" date.
 */
fun String?.convertDateFormat(pattern: String): String = DateUtils.convertDateFormat(this, pattern)

fun Long?.convertDateFormat(pattern: String): String = if (this == null) "" else DateUtils.formatTime(this, pattern)

/**
 * Context.checkLogin called with the context as argument.
 */
fun checkLogin(context: Context): Boolean = context.checkLogin()

fun String?.showToast() {
    ToastUtils.showToast(this)
}
