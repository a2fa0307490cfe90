// Stand-in for the JPush SDK (cn.jpush.android, not served): the receiver base class of the app's push
// callbacks. It takes the broadcasts described in JPushInterface (sent locally, nothing comes from a server):
// a received notification is shown with the registered BasicPushNotificationBuilder (keeping only the latest
// setLatestNotificationNumber ones) and then reported to onNotifyMessageArrived; opened / dismissed
// notifications, custom messages and a registration id go to their callbacks.
package cn.jpush.android.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayDeque;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Unlike the JPush SDK, whose own service posts notifications so that its receiver only gets
 * callbacks, onReceive here posts each received notification itself through NotificationManager
 * and then calls onNotifyMessageArrived. The other actions only copy the broadcast's extras into
 * the callbacks. A notification id of 0 is replaced from a counter that starts at 1000. Under its
 * lock, the static deque cancels the oldest ids once more than getLatestNotificationNumber are
 * shown.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final ArrayDeque<Integer> shown = new ArrayDeque<>();
    private static int nextId = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (action) {
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED: {
                NotificationMessage message = toNotification(extras);
                show(context, message);
                onNotifyMessageArrived(context, message);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
            case JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION:
                onNotifyMessageOpened(context, toNotification(extras));
                break;
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, toNotification(extras));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                CustomMessage message = new CustomMessage();
                message.messageId = extras.getString(JPushInterface.EXTRA_MSG_ID);
                message.appKey = extras.getString(JPushInterface.EXTRA_APP_KEY);
                message.title = extras.getString(JPushInterface.EXTRA_TITLE);
                message.message = extras.getString(JPushInterface.EXTRA_MESSAGE);
                message.contentType = extras.getString(JPushInterface.EXTRA_CONTENT_TYPE);
                message.extra = extras.getString(JPushInterface.EXTRA_EXTRA);
                onMessage(context, message);
                break;
            }
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, extras.getBoolean(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage toNotification(Bundle extras) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = extras.getString(JPushInterface.EXTRA_MSG_ID);
        message.appkey = extras.getString(JPushInterface.EXTRA_APP_KEY);
        message.notificationId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = extras.getString(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    private static void show(Context context, NotificationMessage message) {
        BasicPushNotificationBuilder builder = JPushInterface.getPushNotificationBuilder(message.notificationBuilderId);
        if (builder == null) {
            builder = new BasicPushNotificationBuilder(context);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        synchronized (shown) {
            if (message.notificationId == 0) {
                message.notificationId = nextId++;
            }
            manager.notify(message.notificationId, buildFor(context, builder, message));
            shown.remove(message.notificationId);
            shown.addLast(message.notificationId);
            while (shown.size() > JPushInterface.getLatestNotificationNumber()) {
                manager.cancel(shown.removeFirst());
            }
        }
    }

    private static android.app.Notification buildFor(Context context, BasicPushNotificationBuilder builder,
                                                     NotificationMessage message) {
        return builder.buildNotification(context, message.notificationTitle, message.notificationContent);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
