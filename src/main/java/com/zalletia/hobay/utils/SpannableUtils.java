/*
 * Static helpers that put one style span over a character range of a SpannableString. Each returns
 * null for empty input and treats a negative end as the end of the text. applyTextStyle creates
 * the SpannableString from plain text, while the other two add to the object they are given and
 * return that same object, so calls can be chained on one result.
 */
package com.zalletia.hobay.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

public class SpannableUtils {

    public static SpannableString applyTextStyle(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        SpannableString span = new SpannableString(text);

        // Example: text "abcdef" with start 2 and end -1 becomes end 6, so the style covers
        // "cdef".
        if (end < 0) {
            end = span.length();
        }

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(App.getInstance(), R.style.registerSuccessTipsTextStyle);
        span.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    public static SpannableString applyForegroundColor(SpannableString span, int color, int start, int end) {
        if (TextUtils.isEmpty(span)) {
            return null;
        }

        // Span flags are exclusive at both ends, so characters later inserted right before start
        // or right after end do not take on the style.
        if (end < 0) {
            end = span.length();
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        span.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    public static SpannableString applyAbsoluteSize(SpannableString span, int sizePx, int start, int end) {
        if (TextUtils.isEmpty(span)) {
            return null;
        }

        if (end < 0) {
            end = span.length();
        }

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sizePx);
        span.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

}
