/*
 * Assorted view and text helpers: dp and sp conversion through the application's display metrics,
 * status bar height lookup, MeasureSpec resolution, in-place array reversal and small number
 * formatting.
 */
package com.zalletia.hobay.utils;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.zalletia.hobay.App;
import com.zalletia.hobay.function.chat2.input.ChatInputUtils;

public class DisplayUtils {
    private static int cachedValue;

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2());
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics2());
    }


    public static String padZero(int time) {
        return time < 10 ? ("0" + time) : time + "";
    }

    public static String toTwoDigitString(int time) {
        // Values above 99 lose their last digit (123 gives 12), values up to 9 get a leading 0 (7
        // gives 07), and 10 to 99 pass through unchanged.
        return time > 99 ? String.valueOf(time / 10) : time <= 9 ? "0" + time : String.valueOf(time);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return App.getInstance().getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        return ChatInputUtils.StatusBarHeight.getHeight();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the desired size at it, and UNSPECIFIED returns
     * the desired size unchanged.
     */
    public static int measureSize(int measureSpec, int size) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int tempSize = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            size = tempSize;
        } else if (mode == View.MeasureSpec.AT_MOST) {//最大尺寸模式
            size = Math.min(size, tempSize);
        }
        return size;
    }

    /**
     * Reverses in place and returns the same array; the middle element of an odd-length array
     * stays where it is.
     */
    public static <T> T[] reverseArray(T[] array) {
        if (array == null) {
            return null;
        }
        int len = array.length;
        for (int i = 0; i < len / 2; i++) {
            T temp = array[i];
            array[i] = array[len - i - 1];
            array[len - i - 1] = temp;
        }

        return array;
    }

    public static String getFloatFormat(int decimal) {
        // Builds a String.format pattern: 2 gives %.2f.
        return "%." + decimal + "f";
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics ascent is negative, so this is the ascent height minus the descent depth.
        return Math.abs(fm.ascent) - fm.descent;
    }

}
