/*
 * Sets status bar translucency, color and icon tone for an activity, mostly by delegating to
 * StatusBarUtil. Icon tone goes to MeizuStatusBar instead when the vendor is VENDOR_MEIZU.
 */
package com.zalletia.hobay.utils.statusbar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.zalletia.hobay.utils.badge.BadgeHelper;
import com.jaeger.library.StatusBarUtil;

public class StatusBarHelper {

    /**
     * Computed once, when the class loads, from BadgeHelper's manufacturer check.
     */
    private static boolean isMeizu = BadgeHelper.getVendorId() == BadgeHelper.VENDOR_MEIZU;

    /**
     * statusBarAlpha must be in the range 0 to 255, per the annotation.
     */
    public static void setTranslucentView(Activity activity,@IntRange(from = 0,to = 0xFF) int statusBarAlpha, View fitsView){
        StatusBarUtil.setTranslucentForImageView(activity,statusBarAlpha,fitsView);
    }

    public static void setStatusBarColor(Activity activity,@ColorInt int color,@IntRange(from = 0,to = 0xFF) int alpha){
        StatusBarUtil.setColor(activity,color,alpha);
    }

    public static void setDarkIcons(Activity activity){
        // Dark icons pass false to MeizuStatusBar, and setLightIcons passes true.
        if (isMeizu) {
            MeizuStatusBar.setMeizuIcons(activity,false);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }
    }

    public static void setLightIcons(Activity activity){
        if(isMeizu){
            MeizuStatusBar.setMeizuIcons(activity,true);
        }else{
            StatusBarUtil.setLightMode(activity);
        }
    }
}
