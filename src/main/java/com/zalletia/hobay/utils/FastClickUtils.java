/*
 * The double-tap guard under the name many screens import: getInstance hands out the
 * RapidClickGuard singleton, so both names share one click timestamp.
 */
package com.zalletia.hobay.utils;

public final class FastClickUtils {

    private FastClickUtils() {
    }

    public static RapidClickGuard getInstance() {
        return RapidClickGuard.getInstance();
    }
}
