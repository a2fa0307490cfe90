/*
 * App-wide login and IM helpers. init keeps the application; initIm starts the IM SDK once
 * (ChatInitHelper) and remembers that it is running; onImInitialized then brings the IM session in
 * line with the app login (ChatLoginHelper, on the newest open BaseActivity). checkLogin and
 * getToken read the stored login, and logout ends both the IM session and the app login.
 */
package com.zalletia.hobay.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;
import com.zalletia.hobay.App;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.chat.im.ChatInitHelper;
import com.zalletia.hobay.function.main.ChatLoginHelper;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

public class AppUtils {

    private static Application application;
    private static boolean imInitialized;

    private AppUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isImInitialized() {
        return imInitialized;
    }

    /** Starts the IM SDK; true when it runs (now or already). */
    public static boolean initIm(Context context) {
        if (!imInitialized) {
            imInitialized = ChatInitHelper.init(context.getApplicationContext());
        }
        return imInitialized;
    }

    /** Logs into IM with the stored signature when an app user is logged in. */
    public static void onImInitialized() {
        if (!checkLogin()) {
            return;
        }
        BaseActivity activity = newestBaseActivity();
        if (activity != null) {
            new ChatLoginHelper(activity).loginChat();
        }
    }

    /** True when an app user is logged in. */
    public static boolean checkLogin() {
        return application != null && UserPrefs.getInstance().isLoggedIn();
    }

    /** The same check, for callers that may run before init: the context's application is kept. */
    public static boolean checkLogin(Context context) {
        if (application == null && context != null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
        return checkLogin();
    }

    public static String getToken() {
        String token = UserPrefs.getInstance().getToken();
        return TextUtils.isEmpty(token) ? "" : token;
    }

    /** Ends the IM session and the app login. */
    public static void logout() {
        if (imInitialized) {
            TIMManager.getInstance().logout(null);
        }
        UserPrefs.getInstance().logout();
    }

    private static BaseActivity newestBaseActivity() {
        List<Activity> activities = App.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof BaseActivity && !activity.isFinishing()) {
                return (BaseActivity) activity;
            }
        }
        return null;
    }
}
