/*
 * Keeps a launcher icon badge count for the app when the device vendor is VENDOR_HUAWEI, and
 * classifies the device vendor for other helpers. getVendorId lowercases Build.MANUFACTURER and
 * matches substrings. updateHuaweiBadge and clearHuaweiBadge return early for any other vendor.
 * Both read the last count sent, stored in SpHelper2 under BADGE_COUNT_KEY, and push a new number
 * through the launcher's content provider call. They write the stored count back only after that
 * call returns, and isOtherAppOnTop decides whether an update raises the count or resets it.
 */
package com.zalletia.hobay.utils.badge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.zalletia.hobay.App;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.SpHelper2;

import java.util.List;
import java.util.Locale;

public class BadgeHelper {

    /**
     * Vendor id.
     */
    public static final int VENDOR_HUAWEI = 1;
    public static final int VENDOR_XIAOMI = 2;
    public static final int VENDOR_OPPO = 3;
    public static final int VENDOR_VIVO = 4;
    public static final int VENDOR_MEIZU = 5;

    /**
     * Huawei badge num key.
     */
    public static final String BADGE_COUNT_KEY = "huawei_number";

    public static int getVendorId() {
        String vendor = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        // 0 means no known vendor. The checks run in order and the first substring hit wins, so a
        // string holding two names gets the earlier one.
        int vendorId = 0;
        if (vendor.contains("xiaomi")) {
            vendorId = VENDOR_XIAOMI;
        } else if (vendor.contains("huawei")) {
            vendorId = VENDOR_HUAWEI;
        } else if (vendor.contains("oppo")) {
            vendorId = VENDOR_OPPO;
        } else if (vendor.contains("vivo")) {
            vendorId = VENDOR_VIVO;
        } else if (vendor.contains("meizu")) {
            vendorId = VENDOR_MEIZU;
        }
        return vendorId;
    }

    public static boolean isXiaomiOrMeizu() {
        int vendor = getVendorId();
        return vendor == VENDOR_XIAOMI || vendor == VENDOR_MEIZU;
    }

    /**
     * Update Huawei badge
     */
    public static void updateHuaweiBadge() {
        if (getVendorId() != VENDOR_HUAWEI) {
            return;
        }
        try {
            // The stored value is the number last sent to the launcher, not a count kept anywhere
            // else.
            int badgeNum = SpHelper2.getInstance().getInt(BADGE_COUNT_KEY);
            App app = App.getInstance();
            int newNum = 0;
            // Example: with a stored count of 2 and the app in the background, 3 is sent and
            // stored. With the app in the foreground, 0 is sent and stored, so an update while the
            // user is in the app clears the badge.
            if (isOtherAppOnTop(app)) {
                newNum = badgeNum + 1;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", app.getPackageName());
            // This chain throws a NullPointerException if the package has no launch intent. The
            // catch below swallows it, and the stored count stays as it was.
            String launchClassName = app.getPackageManager()
                    .getLaunchIntentForPackage(app.getPackageName())
                    .getComponent()
                    .getClassName();
            bundle.putString("class", launchClassName);
            bundle.putInt("badgenumber", newNum);
            app.getContentResolver()
                    .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                            "change_badge", null, bundle);
            // Written after the provider call, so a call that throws leaves the stored count
            // matching what the launcher last received.
            SpHelper2.getInstance().putInt(BADGE_COUNT_KEY, newNum);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clear Huawei badge
     */
    public static void clearHuaweiBadge() {
        if (getVendorId() != VENDOR_HUAWEI) {
            return;
        }
        try {
            App app = App.getInstance();
            int badgeNum = SpHelper2.getInstance().getInt(BADGE_COUNT_KEY);
            // A stored 0 means the last value sent was already 0, so the provider call is skipped.
            if (badgeNum != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("package", app.getPackageName());
                String launchClassName = app.getPackageManager()
                        .getLaunchIntentForPackage(app.getPackageName())
                        .getComponent()
                        .getClassName();
                bundle.putString("class", launchClassName);
                bundle.putInt("badgenumber", 0);
                app.getContentResolver()
                        .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                                "change_badge", null, bundle);
                SpHelper2.getInstance().putInt(BADGE_COUNT_KEY, 0);
            }
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Check if an activity of other app is on top.
     *
     * @param context the context
     * @return true if an activity of another app is on top, false if app itself is on top
     */
    public static boolean isOtherAppOnTop(Context context) {
        // Reads the calling process's own state through getMyMemoryState. Any importance other
        // than IMPORTANCE_FOREGROUND, such as visible or cached, counts as another app on top.
        ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcess);
        return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


}
