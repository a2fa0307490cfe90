/*
 * DateUtils under the name some lists import: formatTime(millis) prints yyyy-MM-dd HH:mm:ss and
 * the other formatters are inherited as well.
 */
package com.zalletia.hobay.utils.date;

import com.zalletia.hobay.utils.DateUtils;

public final class DateFormatter extends DateUtils {
    private DateFormatter() {
    }
}
