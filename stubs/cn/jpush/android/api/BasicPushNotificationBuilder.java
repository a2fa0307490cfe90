// Stand-in for the JPush SDK (cn.jpush.android, not served): how a push notification looks (icon, flags,
// defaults); JPushMessageReceiver uses it to show a simulated push.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Builds a notification from title and text, creating its channel first on Android 8 and later,
 * using a system chat icon when statusBarDrawable is 0, and adding notificationFlags after
 * building.
 */
public class BasicPushNotificationBuilder {

    static final String CHANNEL_ID = "jpush_default";

    public int statusBarDrawable;
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    public int notificationDefaults = Notification.DEFAULT_ALL;
    public String developerArg0;

    protected final Context mContext;

    public BasicPushNotificationBuilder(Context context) {
        mContext = context;
        statusBarDrawable = context.getApplicationInfo().icon;
    }

    @SuppressWarnings("deprecation")
    public Notification buildNotification(Context context, String title, String content) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title).setContentText(content).setDefaults(notificationDefaults);
        if (statusBarDrawable != 0) {
            builder.setSmallIcon(statusBarDrawable);
        } else {
            builder.setSmallIcon(android.R.drawable.stat_notify_chat);
        }
        Notification notification = builder.build();
        notification.flags |= notificationFlags;
        return notification;
    }
}
