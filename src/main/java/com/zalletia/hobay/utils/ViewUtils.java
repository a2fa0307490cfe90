/*
 * Visibility helper for Java and Kotlin callers: setGone hides (GONE) or shows (VISIBLE) every
 * given view, through the same code as the Kotlin setGone.
 */
package com.zalletia.hobay.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setGone(boolean gone, View... views) {
        ViewExtKt.setGone(gone, views);
    }
}
