/*
 * Puts an absolute text size, in pixels, over a range of a SpannableString and returns it; an
 * end past the text is cut to its length.
 */
package com.zalletia.hobay.utils;

import android.text.SpannableString;

public final class SpanUtils {

    private SpanUtils() {
    }

    public static SpannableString setTextSize(SpannableString span, int sizePx, int start, int end) {
        if (span == null) {
            return null;
        }
        return SpannableUtils.applyAbsoluteSize(span, sizePx, start, Math.min(end, span.length()));
    }
}
