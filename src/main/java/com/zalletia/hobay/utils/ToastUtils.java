/*
 * Shows short text prompts through one shared system Toast, reused with setText so that a new
 * message replaces the one on screen. When notifications are disabled, the message goes instead to
 * the current activity if it implements ToastView; otherwise nothing is shown. The notification
 * check runs once and its result is cached for the rest of the process.
 */
package com.zalletia.hobay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.ToastView;

public class ToastUtils {

    private static Boolean notificationsEnabled;

    private static Toast toast;

    public static void showToast(int msgId) {
        showToast(App.getInstance().getString(msgId));
    }

    public static void showToast(String msg) {
        // Empty messages, and any message containing "failed to connect", are dropped without
        // showing anything.
        if (!TextUtils.isEmpty(msg) && !msg.contains("failed to connect")) {
            showToastWithDuration(msg, Toast.LENGTH_SHORT);
        }
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void show(int msgId) {
        showToast(msgId);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void toast(String msg) {
        showToast(msg);
    }

    public static void toastShort(String msg) {
        showToast(msg);
    }

    public static void toastNomal(String msg) {
        showToast(msg);
    }

    public static void showPermissionDenied() {
        showPermissionFailToast();
    }

    public static void showPermissionFailToast() {
        showToast(R.string.get_permissions_fail);
    }

    private static boolean areNotificationsEnabled2() {
        // The Boolean is never cleared, so a change to the notification setting after the first
        // check is not noticed.
        if (notificationsEnabled == null) {
            notificationsEnabled = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
        }
        return notificationsEnabled;
    }

    @SuppressLint("ShowToast")
    private static void showToastWithDuration(String message, int duration) {
        if (areNotificationsEnabled2()) {
            if (toast == null) {
                toast = Toast.makeText(App.getInstance(), message, duration);
            } else {
                toast.setText(message);
            }
            toast.show();
        } else {
            // The fallback touches the current activity, so it runs only on the main thread. On
            // any other thread the code just passes a message naming that thread to Logger.d and shows
            // nothing.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Logger.d((Object) ("Call getSingleToast on illegal thread : " + Thread.currentThread().getName()));
                return;
            }

            Activity activity = App.getInstance().getCurrentActivity();

            // 通知被关闭时系统Toast可能不显示，交由当前页面展示提示
            if (activity instanceof ToastView) {
                ToastView tv = (ToastView) activity;
                tv.showToast(message);
            }
        }
    }

}
