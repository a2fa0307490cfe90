/*
 * Status bar icon colour on Meizu's Flyme, which ignores the platform flag: the Flyme window
 * attribute MEIZU_FLAG_DARK_STATUS_BAR_ICON is set or cleared in meizuFlags by reflection. Where
 * Flyme's fields are missing, the platform's light-status-bar flag is used instead (API 23+).
 */
package com.zalletia.hobay.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class MeizuStatusBar {

    /**
     * light true gives light (white) icons for a dark bar, false dark icons for a light bar.
     */
    public static void setMeizuIcons(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (!setFlymeFlag(window, !light)) {
            setPlatformFlag(window, !light);
        }
    }

    private static boolean setFlymeFlag(Window window, boolean darkIcons) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, darkIcons ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void setPlatformFlag(Window window, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(flags);
    }
}
