/*
 * BigDecimal arithmetic on doubles for amounts, handing on to TextFormatUtils.
 */
package com.zalletia.hobay.utils;

public final class MathUtils {

    private MathUtils() {
    }

    public static double subtractPrecise(double amount, double stake) {
        return TextFormatUtils.subtractPrecise(amount, stake);
    }
}
