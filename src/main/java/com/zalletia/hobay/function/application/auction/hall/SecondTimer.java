/*
 * Countdown that forwards the remaining milliseconds to a listener every second and tells it when
 * the time is up.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.os.CountDownTimer;

public class SecondTimer extends CountDownTimer {
    public static final long ONE_SECOND = 1000;

    SecondInterface listener;

    public SecondTimer(long millisInFuture, SecondInterface listener) {
        super(millisInFuture, ONE_SECOND);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (listener != null){
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null){
            listener.onFinish2();
        }
    }

    /**
     * Cancels the countdown and drops the listener, so any callback delivered afterwards finds
     * null and does nothing; the timer cannot report to that listener again.
     */
    public void cancelTimer(){
        cancel();
        listener=null;
    }

    public interface SecondInterface {
        void onTick2(long millisUntilFinished);
        void onFinish2();
    }
}
