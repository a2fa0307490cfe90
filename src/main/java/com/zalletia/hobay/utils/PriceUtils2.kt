/*
 * Turns nullable prices and sales counts into display strings. Prices under one million keep two
 * floored decimals with grouping, while larger prices become one-decimal 万 or 亿 amounts. Sales
 * counts shrink to k or w units. A null price always yields an empty string.
 */
package com.zalletia.hobay.utils

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * @desc : 价格格式转换到万元、亿元
 */
object PriceUtils2 {

    private val tenThousand = 10000.0

    /**
     * Equals 100,000,000, the divisor for the 亿 unit.
     */
    private val billion = tenThousand * tenThousand

    fun price(price: Double?, type: String?) {
        ProductTitleFormatter.isCashProduct(type)
    }

    fun formatPrice(price: Double?): String {
        return if (price == null) {
            ""
        } else groupedFormat.format(price)
    }

    fun amount(price: Double?): String {
        return if (price == null) "" else amountFormat.format(price)
    }

    /**
     * 小于1000保持原样，否则以k为单位（取整）
     *
     * @param num 原值
     * @return 新值
     */
    fun salesDisplay(num: Int): String {
        // Integer division floors, so 1999 shows as "1k".
        return if (num < 1000) num.toString() else (num / 1000).toString() + "k"
    }

    /**
     * 转换成销量展示
     * 如：salesDisplay("10002", "高于") = 高于1w
     */
    fun salesDisplay(num: String, overTitle: String = ""): String {
        // Negative counts and text that is not a whole number both show as "0"; 25000 with "高于"
        // gives "高于2w".
        return try {
            val tempCount = num.toLong()
            if (tempCount < 0) "0"
            else if (tempCount < 10000) "$tempCount"
            else "$overTitle${tempCount / 10000}w"
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 不小于100万,则转换为 X.X万或X.X亿（只保留一位小数）
     *
     * @param price 原值
     * @return 新值
     */
    fun formatPriceMillion(price: Double?): String {
        return if (price == null)
            ""
        else {
            // Below 1,000,000 the value is floored to two decimals, so 1234.567 shows as
            // "1,234.56".
            if (price < 100 * tenThousand) groupedFormat.format(price) else formatWanYi(price)
        }
    }

    /**
     * 不小于100万,则转换为 X.X万或X.X亿（只保留一位小数）
     *
     * @param price 原值
     * @return 新值
     */
    fun formatPriceMillionNormal(price: Double?): String {
        return if (price == null)
            ""
        else {
            if (price < 100 * tenThousand) PriceUtils.formatPrice(price) else formatWanYi(price)
        }
    }

    private fun formatWanYi(price: Double?): String {
        if (price == null || price < 100 * tenThousand) {
            return ""
        }
        val out: String
        val divisor: Double
        // Only values strictly above 1e8 use 亿, so exactly 100,000,000 shows as "10000万".
        if (price > billion) {
            out = "亿"
            divisor = billion
        } else {
            out = "万"
            divisor = tenThousand
        }
        // Floored to one decimal without trailing zeros: 1,234,567 gives "123.4万" and 250,000,000
        // gives "2.5亿".
        return oneDecimalFormat.format(price / divisor) + out
    }

    private val groupedFormat = DecimalFormat("#,##0.00").apply {
        maximumFractionDigits = 2
        groupingSize = 3
        roundingMode = RoundingMode.FLOOR
    }

    private val oneDecimalFormat = DecimalFormat("##.#").apply {
        maximumFractionDigits = 1
        roundingMode = RoundingMode.FLOOR
    }

    private val amountFormat = DecimalFormat("#0.00").apply {
        roundingMode = RoundingMode.HALF_UP
    }
}
