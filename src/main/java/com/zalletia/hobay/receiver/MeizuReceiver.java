package com.zalletia.hobay.receiver;

import android.content.Context;

import com.zalletia.hobay.setting.Environmental;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuReceiver extends MzPushMessageReceiver {

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        pushNotificationBuilder.setmStatusbarIcon(Environmental.current.getAppIcon());
    }

    /**
     * 通知点击回调
     *
     * @param context 上下文
     * @param message 传递的消息内容
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    /**
     * 通知到达回调
     *
     * @param context 上下文
     * @param message 传递的消息内容
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    /**
     * 通知删除回调
     *
     * @param context 上下文
     * @param message 传递的消息内容
     */
    @Override
    public void onNotificationDeleted(Context context, MzPushMessage message) {

    }

    /**
     * 应用接收消息回调
     *
     * @param context 上下文
     * @param message 传递的消息内容
     */
    @Override
    public void onMessage(Context context, String message) {

    }

    /**
     * 标签订阅状态回调
     *
     * @param context 上下文
     * @param subTags {@link SubTagsStatus}
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTags) {
    }

    /**
     * 别名订阅状态回调
     *
     * @param context  上下文
     * @param subAlias {@link SubAliasStatus}
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAlias) {
    }

    /**
     * 推送开关状态回调
     *
     * @param context          上下文
     * @param pushSwitchStatus {@link PushSwitchStatus}
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    /**
     * 注册状态回调
     *
     * @param context        上下文
     * @param registerStatus {@link RegisterStatus}
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

    }
    /**
     * 取消注册状态回调
     *
     * @param context    上下文
     * @param unRegister {@link UnRegisterStatus}
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegister) {

    }

    /**
     * 注册回调
     * 废弃,建议采用{@link MzPushMessageReceiver#onRegisterStatus(Context context, RegisterStatus pushId)}
     *
     * @param context 上下文
     * @param pushId  Pushid
     */
    @Override
    @Deprecated
    public void onRegister(Context context, String pushId) {
    }

    /**
     * 取消注册回调
     * 废弃,建议采用{@link MzPushMessageReceiver#onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus)}
     *
     * @param context      上下文
     * @param isUnRegister 是否已取消注册
     */
    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean isUnRegister) {

    }

}
