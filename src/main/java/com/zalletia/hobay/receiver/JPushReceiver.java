/*
 * Logs every push callback, stores each arriving notification as a MessageBean in the local
 * message database, and routes the user to a matching screen when a notification is opened. Both
 * the arrival path and the open path parse the notification extras twice with Gson. The first
 * parse yields a wrapper whose messageJson string is then parsed into a JPushBean with a numeric
 * type and optional content. Arrival also posts event 37 on RxBus and refreshes the launcher
 * badge. Opening builds a smaller MessageBean and hands it to MessageRouter.dispatch.
 */
package com.zalletia.hobay.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.database.MessageDao;
import com.zalletia.hobay.data.source.JPushBean;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.badge.BadgeHelper;
import com.google.gson.Gson;

import java.util.Set;

/**
 * JPush广播
 */

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.d("onMessage  " + customMessage);
    }


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Logger.d("onNotifyMessageOpened  " + message);
        openNotification(context, message);
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Logger.d("onNotifyMessageArrived  " + message);

        // The message is persisted synchronously on the receiver callback, before the RxBus post
        // and the badge refresh.
        persistMessage(context, message);
        RxBus.getInstance().post(37, true);
        BadgeHelper.updateHuaweiBadge();
    }


    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        Logger.d("onNotifyMessageDismiss  " + message);
    }


    //存储消息
    private void persistMessage(Context context, NotificationMessage message) {
        if (message == null)
            return;
        String notificationExtras = message.notificationExtras;
        // Notifications without extras, or whose wrapper has no messageJson, are not stored at
        // all.
        if (TextUtils.isEmpty(notificationExtras)) {
            return;
        }
        JPushBean.MessageJson json = (new Gson())
                .fromJson(notificationExtras, JPushBean.MessageJson.class);
        if (json == null || TextUtils.isEmpty(json.messageJson)) {
            return;
        }

        JPushBean jPushBean = (new Gson()).fromJson(json.messageJson, JPushBean.class);

        MessageBean bean = new MessageBean();
        bean.content = message.notificationContent;
        bean.title = message.notificationTitle;
        // Content fields are copied only when the payload has content; the title and body always
        // come from the notification as it was displayed.
        if (jPushBean.content != null) {
            long currentUserId = UserPrefs.getInstance().getUserId();
            // A notification addressed to another user id is still stored under that id but is
            // removed from the status bar. A payload without a user id is stored under the current
            // user.
            if (jPushBean.content.userId != null) {
                bean.userId = jPushBean.content.userId;
                if (bean.userId != currentUserId) {
                    //不是当前用户的通知则移除
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancel(message.notificationId);
                    }
                }
            } else {
                bean.userId = currentUserId;
            }
            bean.sendTime = jPushBean.content.sendTime;
            bean.searchId = jPushBean.content.sourceId;
        }
        // When the type is absent, MessageBean keeps its default type and none of the
        // type-specific fields below are set.
        if (jPushBean.type != null) {
            bean.type = jPushBean.type;
        }
        // Each type group fills a different field. Types 56, 60 and 61 store storageUserId as
        // text; 14 to 17 store content.type as firstCategory; 18 stores the url as text; 32 and 39
        // also change the saved user type when the message targets the current user.
        if (jPushBean.type != null) switch (jPushBean.type) {
            case 56:
            case 60:
            case 61:
                if (jPushBean.content != null) {
                    bean.text = String.valueOf(jPushBean.content.storageUserId);
                }
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                if (jPushBean.content != null) {
                    bean.firstCategory = jPushBean.content.type;
                }
                break;
            case 18:
                if (jPushBean.content != null) {
                    bean.text = jPushBean.content.url;
                }
                break;
            case 32:
                // bean.userId equals the current user whenever the content is present but has no
                // user id, so such messages always update the user type.
                if (bean.userId == UserPrefs.getInstance().getUserId()) {
                    UserPrefs.getInstance().setUserType(1);
                }
                break;
            // Because of the fall-through, both 39 and 40 replace the notification's own body with
            // the payload's content and store refuseNote as text.
            case 39:
                if (bean.userId == UserPrefs.getInstance().getUserId()) {
                    UserPrefs.getInstance().setUserType(3);
                }
                // 继续执行 40 的处理
            case 40:
                if (jPushBean.content != null) {
                    bean.content = jPushBean.content.content;
                    bean.text = jPushBean.content.refuseNote;
                }
                break;
            default:
                break;
        }
        // A new DAO is opened for each message and closed right after the insert.
        MessageDao dao = new MessageDao();
        dao.insertMessage(bean);
        dao.close();
    }


    //打开通知
    private void openNotification(Context context, NotificationMessage message) {
        // Without a message the home screen is opened instead. FLAG_ACTIVITY_NEW_TASK is needed
        // because a receiver context is not an Activity.
        if (message == null) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Unlike persistMessage, empty extras are not checked here. Gson returns null for null or
        // empty input, and the check below handles that case.
        String notificationExtras = message.notificationExtras;

        JPushBean.MessageJson json = (new Gson())
                .fromJson(notificationExtras, JPushBean.MessageJson.class);

        if (json == null || TextUtils.isEmpty(json.messageJson)) {
            return;
        }

        JPushBean jPushBean = (new Gson()).fromJson(json.messageJson, JPushBean.class);

        // A payload without a type opens nothing.
        if (jPushBean.type == null) {
            return;
        }

        MessageBean bean = new MessageBean();
        bean.type = jPushBean.type;
        if (jPushBean.content != null) {
            bean.searchId = jPushBean.content.sourceId;
            // All content fields are copied first. Text is then overridden with refuseNote for
            // types 39 and 40, and with storageUserId for 56, 60 and 61, which matches how
            // persistMessage fills text.
            bean.firstCategory = jPushBean.content.type;
            bean.text = jPushBean.content.url;
            if (bean.type == 39 ||
                    bean.type == 40) {
                bean.text = jPushBean.content.refuseNote;
            }
            if (bean.type == 56 ||
                    bean.type == 61 ||
                    bean.type == 60) {
                bean.text = String.valueOf(jPushBean.content.storageUserId);

            }
        }
        bean.title = message.notificationTitle;
        MessageRouter.dispatch(context, bean, true);
    }


    /**
     * Joins every key and value as "key  :  value" followed by three spaces; a null bundle gives
     * an empty string.
     */
    private String bundleToString(Bundle bundle) {
        if (bundle == null) return "";
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            builder.append(key).append("  :  ").append(bundle.get(key)).append("   ");
        }
        return builder.toString();
    }
}
