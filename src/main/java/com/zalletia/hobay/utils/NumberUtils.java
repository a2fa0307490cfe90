/*
 * Lenient number parsing of form text: blank or malformed text gives 0, never an exception.
 */
package com.zalletia.hobay.utils;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static Double toDouble(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0d;
        }
        Double value = LogisticsNav.toDouble(text.trim());
        return value == null ? 0d : value;
    }

    public static long toLong(String text) {
        return LogisticsNav.toLong(text);
    }
}
