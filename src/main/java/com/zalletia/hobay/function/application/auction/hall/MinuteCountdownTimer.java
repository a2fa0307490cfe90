/*
 * Countdown that reports the remaining milliseconds to a listener once per minute and asks it to
 * refresh when time runs out. A null listener silently drops both callbacks.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.os.CountDownTimer;

public class MinuteCountdownTimer extends CountDownTimer {
    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;

    MinuteListener listener;

    public MinuteCountdownTimer(long millisInFuture, MinuteListener listener) {
        // The tick interval is fixed at one minute, so a 90-minute countdown yields about 90 tick
        // callbacks.
        super(millisInFuture, ONE_MINUTE);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (null != listener) {
            listener.onDayCountdown(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.refreshThrottled();
        }
    }

    public interface MinuteListener {
        void onDayCountdown(long milliseconds);

        void refreshThrottled();
    }
}
