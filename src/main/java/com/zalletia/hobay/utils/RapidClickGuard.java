/*
 * Throttles repeated clicks and submits using two static timestamps, reached through a lazily
 * created singleton.
 */
package com.zalletia.hobay.utils;

/**
 * 防止短时间内重复点击动作
 */

public class RapidClickGuard {

    private static long lastClickTime;
    private static long lastSubmitTime;

    private static class SingletonHolder {
        private static final RapidClickGuard INSTANCE = new RapidClickGuard();
    }

    private RapidClickGuard() {
    }

    public static final RapidClickGuard getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isRapidClick() {
        return isRapidClick(400L);
    }

    public boolean isFastClick() {
        return isRapidClick();
    }

    /**
     * True when the tap should be ignored because it follows the previous one too closely.
     */
    public boolean shouldCancel() {
        return isRapidClick();
    }

    /**
     * The timestamp is refreshed even on a rejected click, so tapping steadily faster than
     * intercept keeps being rejected until a full gap passes.
     */
    public boolean isRapidClick(long intercept) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < intercept) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否为提交动作太快
     */
    public boolean isRapidSubmit() {
        // A rejected submit does not move the timestamp, so exactly one submit per 700 ms window
        // gets through however often it is tried.
        long time = System.currentTimeMillis();
        if (time - lastSubmitTime < 700L) {
        	return true;
        }
        lastSubmitTime = time;
        return false;
    }

}
