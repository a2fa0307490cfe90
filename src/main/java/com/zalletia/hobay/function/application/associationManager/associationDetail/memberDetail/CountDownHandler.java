/*
 * Counts down to a deadline on the looper of the thread that creates it, and reports the remaining
 * days, hours and minutes as zero-padded strings. The deadline is startTime plus offset, plus the
 * time from startTime to the next dayStartHour unless ignoreHourOffset is set, plus a number of
 * whole days. start() posts the first WHAT_COUNT_DOWN message. Each handled message reports the
 * remaining time and reposts itself after the shorter of the interval and the time left, until the
 * deadline passes and the listener gets finished=true with null strings. Callers stop it with
 * removeCallbacksAndMessages.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 倒计时处理类
 */
public class CountDownHandler extends Handler{
    /** 默认时间间隔 */
    public static final int DEFAULT_INTERVAL = 60 * 1000;

    /** 倒计时消息 */
    public static final int WHAT_COUNT_DOWN = 103;

    private CountDownListener listener;     // 倒计时回调
    private long startTime;                 // 开始时间

    private int interval = DEFAULT_INTERVAL;

    private boolean ignoreHourOffset = false;
    // 每天的起始小时
    private int dayStartHour = 2;

    /**
     * Leaves days at its field default of 7 and offset at 0.
     */
    public CountDownHandler(CountDownListener listener, long startTime) {
        this.listener = listener;
        this.startTime = startTime;
        dayStartHour = 2;
    }

    public CountDownHandler(CountDownListener listener, long startTime, boolean ignoreHourOffset) {
        this.listener = listener;
        this.startTime = startTime;
        // This form sets both days and the day start hour to 0, so the deadline is startTime
        // itself.
        this.days=0;
        this.ignoreHourOffset = true;
        dayStartHour = 0;
    }

    public CountDownHandler(CountDownListener listener, long startTime, int days) {
        this(listener, startTime);
        this.days = days;
    }

    public CountDownHandler(CountDownListener listener, long startTime, int days, long offset) {
        this(listener, startTime, days);
        this.offset = offset;
    }

    public CountDownHandler(CountDownListener listener, long startTime, int days, long offset, boolean ignoreHourOffset) {
        this(listener, startTime, days, offset);
        this.ignoreHourOffset = ignoreHourOffset;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CountDownHandler.WHAT_COUNT_DOWN) {
            // 倒计时是否结束
            if (isFinished()) {
                if (listener != null) {
                    listener.onCountDown(true, null, null, null);
                }
                return;
            }
            if (listener != null) {
                // Recomputed on every tick from startTime, not from the current time, so the
                // deadline stays fixed across ticks.
                long millisNextHour = CountDownHandler.millisToNextHour(startTime, dayStartHour);
                long gap = ignoreHourOffset ? 0 : millisNextHour;
                long targetTime = startTime + offset + gap;
                String day = CountDownHandler.formatDays(targetTime,days);
                String hour = CountDownHandler.formatHours(targetTime,days);
                String minute = CountDownHandler.formatMinutes(targetTime,days);
                if (listener != null) {
                    listener.onCountDown(false, day, hour, minute);
                }
                long delayMillis = remainingMillis(targetTime,days);
                // Waiting the smaller of the interval and the remaining time makes the last tick
                // land at the deadline, where isFinished reports completion; with 25 s left the
                // next tick comes in 25 s, not 60.
                sendEmptyMessageDelayed(WHAT_COUNT_DOWN, Math.min(interval, delayMillis));
            }
        }
    }

    /**
     * 获取剩余毫秒数
     */
    private static long remainingMillis(long startTime,int days) {
        // Negative once the deadline has passed. Example: startTime 0, days 7 and current time
        // 1,000 give 604,800,000 − 1,000 = 604,799,000.
        return startTime + ((long) days *24 * 60 * 60 * 1000) - System.currentTimeMillis();
    }

    /**
     * 格式化天
     */
    public static String formatDays(long startTime,int days) {
        long remainingMillis = remainingMillis(startTime,days);
        // Whole days only. With 3 days 5 h 7 min left this gives 03, formatHours gives 05 and
        // formatMinutes gives 07. Values of 10 or more are printed without padding, and zero or
        // negative gives 00.
        long numDays = (remainingMillis / (24 * 60 * 60 * 1000));
        if (numDays > 0) {
            if (numDays < 10) {
                return "0" + numDays;
            }
            return String.valueOf(numDays);
        }
        return "00";
    }

    /**
     * 格式化小时
     */
    public static String formatHours(long startTime,int days) {
        long remainingMillis = remainingMillis(startTime,days);
        // The remainder after whole days, so it stays below 24 while time remains.
        long numHours = remainingMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        if (numHours > 0) {
            if (numHours < 10) {
                return "0" + numHours;
            }
            return String.valueOf(numHours);
        }
        return "00";
    }

    /**
     * 格式化分钟
     */
    public static String formatMinutes(long startTime,int days) {
        long remainingMillis = remainingMillis(startTime,days);
        // The remainder after whole hours, 0 to 59; seconds are dropped, so the display rounds
        // down to the minute.
        long numMinutes = remainingMillis % (60 * 60 * 1000) / (60 * 1000);
        if (numMinutes > 0) {
            if (numMinutes < 10) {
                return "0" + numMinutes;
            }
            return String.valueOf(numMinutes);
        }
        return "00";
    }

    /**
     * 倒计时是否结束
     *
     * @return 指示结束情况：true：是，false：否
     */
    private boolean isFinished() {
        long millisNextHour = CountDownHandler.millisToNextHour(startTime, dayStartHour);
        long gap = ignoreHourOffset ? 0 : millisNextHour;
        // Uses the same deadline formula as handleMessage and start, so all three agree on when
        // the countdown ends.
        return remainingMillis(startTime + offset + gap,days) <= 0;
    }

    /**
     * 获取给定时间是当天第几毫秒
     */
    public static long millisOfDay(long millisTime) {
        // The calendar uses the device's default time zone, so the hour of day depends on that
        // setting.
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(new Date(millisTime));

        int hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = gregorianCalendar.get(Calendar.MINUTE);
        int second = gregorianCalendar.get(Calendar.SECOND);
        int millisecond = gregorianCalendar.get(Calendar.MILLISECOND);

        return hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000 + millisecond;
    }

    /**
     * 获取距离默认时间点的毫秒数
     */
    public static long millisToNextDefaultHour(long millisTime) {
        // 默认2点计算剩余时间
        return millisToNextHour(millisTime, 2);
    }

    /**
     * 获取距离设置时间点的毫秒数
     */
    public static long millisToNextHour(long millisTime, int hour) {
        long millis = millisOfDay(millisTime);
        // Example with hour 2: at 13:30 the time of day is 48,600,000 ms, past 7,200,000, so a day
        // is added and the result is 93,600,000 − 48,600,000 = 45,000,000 ms (12.5 h). At exactly
        // 02:00 the result is 0, not a full day.
        long desiredMillis = hour * 60 * 60 * 1000;
        if (millis > desiredMillis) {
            desiredMillis += 24 * 60 * 60 * 1000;
        }
        return desiredMillis - millis;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // 倒计时结束直接返回
        if (isFinished()) {
            // An already expired countdown posts nothing, so the listener is never called with
            // finished=true in that case.
            return;
        }
        long millisNextHour = CountDownHandler.millisToNextHour(startTime, dayStartHour);
        // 忽略起始小时时不加距离该时间点的毫秒数
        long gap = ignoreHourOffset ? 0 : millisNextHour;
        // The first tick comes at most a minute after start, so callers show the initial value
        // themselves.
        long delayMillis = Math.min(DEFAULT_INTERVAL, remainingMillis(startTime + offset + gap,days));
        sendEmptyMessageDelayed(WHAT_COUNT_DOWN, delayMillis);
    }

    /**
     * 设置时间间隔
     */
    public void setInterval(int interval) {
        // Read only when handleMessage picks the delay before the next tick.
        this.interval = interval;
    }

    /** 时间差 */
    private long offset = 0;

    /**
     * Default deadline length in whole days; the constructor taking only a boolean sets it to 0.
     */
    private int days=7;

    /**
     * 设置时间差
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**设置天数*/
    public void setDays(int days){
        this.days=days;
    }

    public void setDayStartHour(int dayStartHour) {
        // Read only when ignoreHourOffset is false; it picks the hour of day that the extra gap
        // runs up to.
        this.dayStartHour = dayStartHour;
    }

    public void setIgnoreHourOffset(boolean ignoreHourOffset) {
        this.ignoreHourOffset = ignoreHourOffset;
    }

    /**
     * 倒计时回调
     */
    public interface CountDownListener {

        /**
         * 回调
         * @param finished 是否完成
         * @param days 剩余天数
         * @param hours 剩余小时数
         * @param minutes 剩余分钟数
         */
        void onCountDown(boolean finished, String days, String hours, String minutes);
    }
}
