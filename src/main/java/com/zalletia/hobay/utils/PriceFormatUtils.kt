/*
 * Price and count display under the names the market and auction screens use, handing on to
 * PriceUtils2: grouped two-decimal prices floored, 万/亿 amounts from one million up, and counts
 * shortened to k or w units.
 */
package com.zalletia.hobay.utils

object PriceFormatUtils {

    /**
     * "" for null, otherwise grouped with two floored decimals: 1234.567 gives "1,234.56".
     */
    fun formatGrouped(price: Double?): String = PriceUtils2.formatPrice(price)

    /**
     * "" for null, otherwise two decimals rounded half up.
     */
    fun formatAmount(amount: Double?): String = PriceUtils2.amount(amount)

    /**
     * A count such as sales, shortened from 1000 on: 1999 gives "1k".
     */
    fun formatAmount(count: Int): String = PriceUtils2.salesDisplay(count)

    fun formatCount(count: Int): String = PriceUtils2.salesDisplay(count)

    fun formatPriceMillionNormal(price: Double?): String = PriceUtils2.formatPriceMillionNormal(price)

    fun salesDisplay(num: String, overTitle: String = ""): String = PriceUtils2.salesDisplay(num, overTitle)

    fun salesDisplay(num: Int, overTitle: String = ""): String = PriceUtils2.salesDisplay(num.toString(), overTitle)
}
