// Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by any registry): the receiver base class of the app's
// push callbacks. Nothing is registered with a server; the callbacks come from local broadcasts that a test
// (or a developer) sends to the app's subclass, registered in the manifest for these actions:
//   ACTION_MESSAGE  + EXTRA_TYPE "message" (EXTRA_MESSAGE)                  -> onMessage(Context, String)
//                   + EXTRA_TYPE "arrived" | "clicked" | "deleted" (EXTRA_TITLE, EXTRA_CONTENT,
//                     EXTRA_SELF_DEFINE, EXTRA_TASK_ID, EXTRA_NOTIFY_ID)   -> notification callbacks; "arrived"
//                     first shows the notification with the builder that onUpdateNotificationBuilder adjusted
//   ACTION_REGISTER_FEEDBACK (EXTRA_PUSH_ID)   -> onRegister + onRegisterStatus
//   ACTION_UNREGISTER_FEEDBACK                 -> onUnRegister + onUnRegisterStatus
package com.meizu.cloud.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Register and unregister feedback is always reported with SUCCESS_CODE and a successful result,
 * whatever the broadcast holds, unlike the push SDK, whose statuses carry the push service's
 * actual answer. onPushStatus, onSubTagsStatus and onSubAliasStatus are never called from this
 * stub, because no switch, tag or alias broadcast is handled.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_UNREGISTER_FEEDBACK = "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SELF_DEFINE = "selfDefineContentString";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_NOTIFY_ID = "notifyId";
    public static final String EXTRA_PUSH_ID = "pushId";

    private static final String CHANNEL_ID = "mz_push";
    private static int nextNotifyId = 2000;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (type == null || "message".equals(type)) {
                onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
                return;
            }
            MzPushMessage message = new MzPushMessage();
            message.setTitle(intent.getStringExtra(EXTRA_TITLE));
            message.setContent(intent.getStringExtra(EXTRA_CONTENT));
            message.setSelfDefineContentString(intent.getStringExtra(EXTRA_SELF_DEFINE));
            message.setTaskId(intent.getStringExtra(EXTRA_TASK_ID));
            message.setNotifyId(intent.getIntExtra(EXTRA_NOTIFY_ID, 0));
            switch (type) {
                case "arrived":
                    show(context, message);
                    onNotificationArrived(context, message);
                    break;
                case "clicked":
                    onNotificationClicked(context, message);
                    break;
                case "deleted":
                    onNotificationDeleted(context, message);
                    break;
                default:
                    break;
            }
        } else if (ACTION_REGISTER_FEEDBACK.equals(action)) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            onRegister(context, pushId);
            RegisterStatus status = new RegisterStatus();
            status.setCode(BasicPushStatus.SUCCESS_CODE);
            status.setPushId(pushId);
            onRegisterStatus(context, status);
        } else if (ACTION_UNREGISTER_FEEDBACK.equals(action)) {
            onUnRegister(context, true);
            UnRegisterStatus status = new UnRegisterStatus();
            status.setCode(BasicPushStatus.SUCCESS_CODE);
            status.setIsUnRegisterSuccess(true);
            onUnRegisterStatus(context, status);
        }
    }

    @SuppressWarnings("deprecation")
    private void show(Context context, MzPushMessage message) {
        PushNotificationBuilder builder = new PushNotificationBuilder();
        builder.setmStatusbarIcon(context.getApplicationInfo().icon);
        onUpdateNotificationBuilder(builder);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder nb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            nb = new Notification.Builder(context, CHANNEL_ID);
        } else {
            nb = new Notification.Builder(context);
        }
        int icon = builder.getmStatusbarIcon() != 0 ? builder.getmStatusbarIcon() : android.R.drawable.stat_notify_chat;
        nb.setSmallIcon(icon).setContentTitle(message.getTitle()).setContentText(message.getContent()).setAutoCancel(true);
        if (message.getNotifyId() == 0) {
            message.setNotifyId(nextNotifyId++);
        }
        manager.notify(message.getNotifyId(), nb.build());
    }

    @Deprecated
    public void onRegister(Context context, String pushId) {
    }

    @Deprecated
    public void onUnRegister(Context context, boolean isUnRegister) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
    }
}
