/*
 * Price text for order screens, handing on to TextFormatUtils: amounts with two fixed decimals or
 * trimmed, prefixed with the currency glyph that the number typeface (the icon font) draws, and
 * BigDecimal subtraction.
 */
package com.zalletia.hobay.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class PriceUtils {

    private PriceUtils() {
    }

    /**
     * "" for null, otherwise two fixed decimals: 1234.5 gives "1234.50".
     */
    public static String formatPrice(Double price) {
        return TextFormatUtils.formatNumber(price, true);
    }

    public static String formatAmount(double amount, boolean fixed) {
        return TextFormatUtils.formatNumber(amount, fixed);
    }

    /**
     * The amount text behind the currency glyph, or "" for empty text.
     */
    public static String toPriceText(String amountText) {
        return TextFormatUtils.withIconPrefix(amountText);
    }

    public static Typeface getNumberTypeface() {
        return TextFormatUtils.getIconTypeface();
    }

    public static void setPriceText(double amount, TextView textView) {
        TextFormatUtils.setIconAmount(amount, textView);
    }

    public static double subtract(double amount, double stake) {
        return TextFormatUtils.subtractPrecise(amount, stake);
    }
}
