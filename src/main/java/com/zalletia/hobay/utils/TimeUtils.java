/*
 * DateUtils under the name some adapters import; all formatters are inherited.
 */
package com.zalletia.hobay.utils;

public final class TimeUtils extends DateUtils {
    private TimeUtils() {
    }
}
