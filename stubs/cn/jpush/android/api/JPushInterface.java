// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry; the served io.github.jpush
// artifacts are the server REST SDK). It connects to nothing and registers nothing remotely: init only keeps
// the settings. A push is simulated with a broadcast that a test (or a developer) sends, e.g.
//   context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(pkg)
//       .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "t").putExtra(JPushInterface.EXTRA_ALERT, "c")
//       .putExtra(JPushInterface.EXTRA_EXTRA, "{...}").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
// which the app's JPushMessageReceiver subclass (registered in the manifest for these actions) turns into
// its callbacks, as the SDK would.
package cn.jpush.android.api;

import android.content.Context;
import android.util.SparseArray;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_APP_KEY = "cn.jpush.android.APPKEY";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static Context appContext;
    private static boolean debugMode;
    private static int latestNotificationNumber = 5;
    private static final SparseArray<BasicPushNotificationBuilder> builders = new SparseArray<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Keeps the application context; nothing is contacted. */
    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean isInited() {
        return appContext != null;
    }

    /** How many of the latest push notifications stay in the status bar. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        if (maxNum > 0) {
            latestNotificationNumber = maxNum;
        }
    }

    public static int getLatestNotificationNumber() {
        return latestNotificationNumber;
    }

    public static void setPushNotificationBuilder(Integer notificationBuilderId, BasicPushNotificationBuilder builder) {
        builders.put(notificationBuilderId == null ? 0 : notificationBuilderId, builder);
    }

    /** The builder set under the id, else the first one set, else null. */
    public static BasicPushNotificationBuilder getPushNotificationBuilder(int notificationBuilderId) {
        BasicPushNotificationBuilder builder = builders.get(notificationBuilderId);
        if (builder == null && builders.size() > 0) {
            builder = builders.valueAt(0);
        }
        return builder;
    }
}
