/*
 * Formats, parses and compares timestamps for display, mostly through SimpleDateFormat instances
 * cached per pattern in FORMATTER_CACHE, so every method shares one formatter per pattern string.
 * Epoch-millisecond inputs are wrapped in Date and passed to formatDate, which falls back to
 * yyyy-MM-dd HH:mm:ss when no pattern is given. Interval helpers subtract two times and split the
 * difference with the MILLIS_PER_* constants. The result is either a string with Chinese unit
 * suffixes or a DateBean or OverTimeBean value.
 */
package com.zalletia.hobay.utils;

import android.text.TextUtils;

import com.zalletia.hobay.data.source.DateBean;
import com.zalletia.hobay.data.source.OverTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DateUtils {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * Keyed by pattern string; entries are created on first request and never removed, so each
     * distinct pattern keeps one formatter for the life of the process.
     */
    private static Map<String, SimpleDateFormat> FORMATTER_CACHE = new HashMap<>();

    /**
     * 格式化时间
     */
    public static String formatTime(long time) {
        return formatTime(time, null);
    }

    /**
     * A time given as text: epoch milliseconds written as digits, or a "yyyy-MM-dd HH:mm:ss" date
     * that is re-printed with pattern; "" for empty text.
     */
    public static String formatTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatTime(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return convertDateFormat(time, pattern);
        }
    }

    /**
     * Epoch milliseconds printed with pattern, like formatTime.
     */
    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * Epoch milliseconds printed with pattern, like formatTime.
     */
    public static String convertDateFormat(long time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * A null or empty pattern reaches formatDate and falls back to yyyy-MM-dd HH:mm:ss.
     */
    public static String formatTime(long time, String pattern) {
        return formatDate(new Date(time), pattern);
    }

    /**
     * 日期格式转换
     *
     * @param str     日期字符串, 格式 yyyy-MM-dd HH:mm:ss
     * @param pattern 需要的日期格式 null为默认
     */
    public static String convertDateFormat(String str, String pattern) {
        SimpleDateFormat dateFmt;
        // Null or empty input gives an empty string, not null as formatDate does for a null date.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String newPattern;
        if (TextUtils.isEmpty(pattern)) {
            newPattern = "yyyy-MM-dd HH:mm:ss";
        } else {
            newPattern = pattern;
        }
        dateFmt = getFormatter(newPattern);
        try {
            // The input is always parsed with the fixed full pattern and then printed with the
            // requested one, so with pattern HH:mm only the parsed hour and minute are printed.
            // Input that does not match the full pattern throws, and the catch turns that into an
            // empty string.
            return dateFmt.format(getFormatter("yyyy-MM-dd HH:mm:ss").parse(str));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Formatters are created with the default locale and time zone and handed out shared, so a
     * setting changed on one is seen by every later
     * caller of that pattern.
     */
    private static SimpleDateFormat getFormatter(String pattern) {
        SimpleDateFormat format = FORMATTER_CACHE.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            FORMATTER_CACHE.put(pattern, format);
        }
        return format;
    }

    public static String formatDate(Date date, String pattern) {
        // A null date yields null rather than an empty string.
        if (date == null) {
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return getFormatter(pattern).format(date);
    }

    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 智能格式化时间, 是否显示年，显示  "MM-dd HH:mm"
     */
    public static String formatTimeSmart(long time, boolean showYear) {
        // The current year is read before the calendar is moved to time, so the comparison is this
        // year against the target's year in the default time zone.
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTimeInMillis(time);
        // Only timestamps from another year show a year, and showYear decides whether those also
        // keep the hour and minute; same-year times always get MM-dd HH:mm.
        if (thisYear != c.get(Calendar.YEAR)) {
            return formatTime(time, showYear ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        } else {
            return formatTime(time, "MM-dd HH:mm");
        }
    }

    /**
     * 智能格式化时间
     */
    public static String formatTimeSmart(long time) {
        return formatTimeSmart(time, false);
    }

    /**
     * Instance method, unlike the other helpers; it returns null if either date is null.
     */
    public String formatRelative(Date past, Date now) {

        if (null == past || null == now) {
            return null;
        }

        // Each bucket truncates by integer division: 90 seconds gives 1分钟前 and 6 days 23 hours
        // gives 6天前. The weekly bucket ends at 28 days (2419200000 ms), after which the absolute
        // time is printed.
        final long millis = now.getTime() - past.getTime();
        if (millis < 60000) { // under a minute
            return millis / 1000 + "秒前";
        } else if (millis < 3600000) { // under an hour
            return millis / 1000 / 60 + "分钟前";
        } else if (millis < 86400000) { // under a day
            return millis / 1000 / 60 / 60 + "小时前";
        } else if (millis < 604800000) { // under a week
            return millis / 1000 / 60 / 60 / 24 + "天前";
        } else if (millis < 2419200000L) { // under four weeks
            return millis / 1000 / 60 / 60 / 24 / 7 + "周前";
        } else {
            // Older dates are printed in full in GMT+08:00, set on a formatter of their own.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return format.format(past);
        }
    }

    /**
     * 两个时间间隔的天数（d2-d1）
     */
    public static int daysBetween(Date d1, Date d2) {
        // Formatting and re-parsing with a seconds-level pattern drops the millisecond part of
        // both dates before they are subtracted.
        SimpleDateFormat sfd = getFormatter("yyyy-MM-dd HH:mm:ss");
        try {
            d1 = sfd.parse(sfd.format(d1));
            d2 = sfd.parse(sfd.format(d2));

            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            long time1 = cal.getTimeInMillis();

            cal.setTime(d2);
            long time2 = cal.getTimeInMillis();
            // Counts whole 24-hour blocks, truncated toward zero: 47 hours apart gives 1, and d2
            // earlier than d1 gives a negative count. Calendar days crossed are not counted, so
            // 23:00 to 01:00 the next day gives 0.
            long between_days = (time2 - time1) / MILLIS_PER_DAY;
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两个时间间隔的小时（d2-d1）
     */
    public static double hoursBetween(Date d1, Date d2) {
        SimpleDateFormat sfd = getFormatter("yyyy-MM-dd HH:mm:ss");
        try {
            d1 = sfd.parse(sfd.format(d1));
            d2 = sfd.parse(sfd.format(d2));

            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            long time1 = cal.getTimeInMillis();

            cal.setTime(d2);
            long time2 = cal.getTimeInMillis();
            // Fractional result after the same seconds truncation: 90 minutes apart gives 1.5.
            double between_hours = (double) (time2 - time1) / MILLIS_PER_HOUR;
            return Double.parseDouble(String.valueOf(between_hours));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两个时间间隔的分钟（d2-d1）
     */
    public static double minutesBetween(Date d1, Date d2) {
        SimpleDateFormat sfd = getFormatter("yyyy-MM-dd HH:mm:ss");
        try {
            d1 = sfd.parse(sfd.format(d1));
            d2 = sfd.parse(sfd.format(d2));

            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            long time1 = cal.getTimeInMillis();

            cal.setTime(d2);
            long time2 = cal.getTimeInMillis();
            // Same truncation as hoursBetween but divided by one minute: 150 seconds apart gives
            // 2.5.
            double between_hours = (double) (time2 - time1) / MILLIS_PER_MINUTE;
            return Double.parseDouble(String.valueOf(between_hours));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断Date 是否为 今天
     */

    public static boolean isToday(Date date) {

        // Compares day strings in the default time zone, so this is calendar-day equality, not a
        // 24-hour window.
        SimpleDateFormat sfd = getFormatter("yyyy-MM-dd");
        String format = sfd.format(date).toString();
        sfd = getFormatter("yyyy-MM-dd");
        String now = sfd.format(new Date()).toString();
        if (format.equals(now)) {
            return true;
        }
        return false;
    }


    public static String formatTimeAgo(long timeDiff) {
        // timeDiff is an absolute epoch time despite its name; diffTime is how long ago that time
        // was.
        long diffTime = System.currentTimeMillis() - timeDiff;
        // Thresholds are strict: exactly 7 days ago falls to the day branch and shows 7天前, and
        // only older times show the date. A future time gives a negative diff and falls through to
        // 刚刚.
        if (diffTime > MILLIS_PER_DAY * 7) {
            return formatTime(timeDiff, "yyyy-MM-dd");
        } else if (diffTime > MILLIS_PER_HOUR * 24) {
            return (diffTime / MILLIS_PER_DAY) + "天前";
        } else if (diffTime > MILLIS_PER_MINUTE * 60) {
            return diffTime / MILLIS_PER_HOUR + "小时前";
        } else if (diffTime > MILLIS_PER_SECOND * 60) {
            return diffTime / MILLIS_PER_MINUTE + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 格式化时间 小时:分钟
     */
    public static String formatHourMinute(long time) {
        Date date = new Date(time);
        return getFormatter("HH:mm").format(date);
    }

    public static DateBean durationBetween(long startTime, long endTime) {
        long diffMillis = endTime - startTime;
        return toDateBean(diffMillis);
    }

    public static DateBean toDateBean(long durationInMillis) {
        // The sign is discarded, so a negative duration splits like its positive counterpart;
        // 3723000 ms gives 0 days, 1 hour, 2 minutes and 3 seconds. The first two DateBean
        // arguments are always 0.
        long seconds = Math.abs(durationInMillis) / 1000;
        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;

        return new DateBean(0, 0, days, hours, minutes, remainingSeconds);
    }

    public static String formatDuration(long startTime, long endTime) {
        DateBean bean = durationBetween(startTime, endTime);
        // Leading zero units are dropped: a span of 2 hours 5 minutes joins only hour and minute,
        // anything under an hour shows minutes alone, and seconds never appear.
        if (bean.day > 0) {
            return LogisticsNav.join(
                    bean.day, "天",
                    bean.hour, "时",
                    bean.minute, "分");
        } else if (bean.hour > 0) {
            return LogisticsNav.join(
                    bean.hour, "时",
                    bean.minute, "分");
        } else {
            return LogisticsNav.join(
                    bean.minute, "分");
        }
    }

    /**
     * 格式化时间 月-日 时:分:秒
     */
    public static String formatMonthDayTime(long time) {
        return getFormatter("MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 格式化时间 时:分:秒
     */
    public static String formatHourMinuteSecond(long time) {
        return getFormatter("HH:mm:ss").format(new Date(time));
    }

    public static String formatYearMinute(long time) {
        return getFormatter("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static boolean isWithinOneHour(long from, long to) {
        // True only when the absolute gap is under 3600000 ms, because the truncated hour count
        // must be 0: 59 minutes 59 seconds passes, exactly one hour does not.
        long diff = Math.abs(to - from);
        long hours = diff / 1000 / 60 / 60;
        return hours <= 0;
    }

    /**
     * Unlike toDateBean, the sign is kept and leftover milliseconds are dropped; 90061000 ms gives
     * {1, 1, 1, 1} as days, hours, minutes and seconds.
     */
    public static long[] splitMillis(long millis) {
        final long j, hr, min, sec;

        // days holds the remainder below one day, not a day count; j is the day count.
        long days = millis % MILLIS_PER_DAY;
        j = millis / MILLIS_PER_DAY;

        hr = days / MILLIS_PER_HOUR;
        millis = days % MILLIS_PER_HOUR;

        min = millis / MILLIS_PER_MINUTE;
        millis %= MILLIS_PER_MINUTE;

        sec = millis / MILLIS_PER_SECOND;
        return new long[]{j, hr, min, sec};
    }

    public static OverTimeBean toOverTimeBean(long millis) {
        long[] spanningTime = splitMillis(millis);
        return new OverTimeBean(spanningTime[0], spanningTime[1], spanningTime[2], spanningTime[3]);
    }

    public static String formatTwoDigits(long time) {
        // Zero and negatives both render as 00, and values of 100 or more are returned at full
        // length.
        if (time <= 0) {
            return "00";
        } else if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * Two-digit countdown field, the same as formatTwoDigits.
     */
    public static String getFormateTime(long time) {
        return formatTwoDigits(time);
    }
}
