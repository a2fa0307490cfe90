/*
 * Colors the status bar of an activity. On Lollipop and later the window's status bar color is set
 * directly and null is returned. On KitKat a colored View, as tall as the system status bar, is
 * added to or reused from the activity's content container and returned to the caller.
 * getStatusBarHeight supplies that height from the platform's status_bar_height dimension.
 */
package com.zalletia.hobay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;

public class StatusBarUtils2 {

    /**
     * -1 is also the int value of opaque white (0xFFFFFFFF), so white cannot be requested through
     * color; it is read as the theme's colorPrimaryDark.
     */
    private final static int NO_COLOR = -1;

    /**
     * @param color 当color为NO_COLOR时，设置的颜色为主题默认颜色(colorPrimaryDark)
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View setStatusBarColor2(Activity activity, int color) {
        int default_color = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (color == NO_COLOR) {
                color = default_color;
            }
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
            return null;
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT &&
                android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (color == NO_COLOR) {
                color = default_color;
            }
            // The last child of the content container is reused when its measured height equals
            // the status bar height. A child that has not been measured yet reports 0 and does not
            // match, so in that case a new view is added.
            View statusBarView = contentView.getChildAt(contentView.getChildCount() - 1);
            //改变颜色时避免重复添加statusBarView

            if (statusBarView == null || statusBarView.getMeasuredHeight() != getStatusBarHeight(activity)) {
                statusBarView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                contentView.addView(statusBarView, lp);
            } else {
                statusBarView.setBackgroundColor(color);
            }
            return statusBarView;
        }
        // Below KitKat nothing is changed and null is returned.
        return null;
    }

    public static void setStatusBarColor3(Activity activity) {
        setStatusBarColor2(activity, NO_COLOR);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The result is 0 when the platform defines no such dimension.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
