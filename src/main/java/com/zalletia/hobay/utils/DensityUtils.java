/*
 * Whole-pixel dp conversions for callers that want an int, through DisplayUtils.
 */
package com.zalletia.hobay.utils;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(int dp) {
        return (int) DisplayUtils.dpToPx(dp);
    }

    public static int getDp(int dp) {
        return dp2px(dp);
    }
}
