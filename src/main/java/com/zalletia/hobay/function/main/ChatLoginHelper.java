/*
 * Brings the IM SDK session in line with the app's saved login. It initialises chat, and it forces
 * an app logout when a token exists without a signature. It logs into IM when credentials are
 * complete but no IM user is active, pushes the nickname to the IM profile, and installs a user
 * config. The status listener in that config ties IM session loss back to the app by logging the
 * activity out on forced offline or signature expiry.
 */
package com.zalletia.hobay.function.main;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.chat.im.ChatInitHelper;
import com.zalletia.hobay.function.chat.manager.ChatCacheManager;
import com.zalletia.hobay.function.chat.manager.ChatConfigManager;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.im.ImSessionHelper;
import com.zalletia.hobay.utils.badge.BadgeHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.lang.ref.WeakReference;

public class ChatLoginHelper {

    /**
     * Held weakly so that the IM callbacks registered below do not keep the activity from being
     * collected; loginChat returns at once if it is already gone.
     */
    private WeakReference<BaseActivity> activityRef;

    public ChatLoginHelper(BaseActivity baseActivity) {
        activityRef = new WeakReference<>(baseActivity);
    }

    public void loginChat() {
        if (activityRef.get() == null) {
            return;
        }
        // The application context is passed, not the activity, so chat initialisation holds no
        // activity reference.
        ChatInitHelper.init(activityRef.get().getApplicationContext());
        String sig = UserPrefs.getInstance().getUserSign();
        long id = UserPrefs.getInstance().getUserId();
        String loginUser = TIMManager.getInstance().getLoginUser();
        String token = UserPrefs.getInstance().getToken();
        //如果token不为空，sig为空 需要退出重新登陆
        if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(sig)) {
            activityRef.get().logout2();
            return;
        }
        //如果token ,sig,id不为空,且loginUser为空,执行loginSms

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sig) && id != -1 && TextUtils.isEmpty(loginUser)) {
            // Login runs only when no IM user is logged in, so repeated calls during an active
            // session go straight to the profile and config steps. The user id is sent as its
            // decimal string.
            TIMManager.getInstance().login(String.valueOf(id), sig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {//错误码code和错误描述desc，可用于定位请求失败原因
                    Logger.d("chat loginSms onError", "loginSms failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    ImSessionHelper.onLoginSuccess();
                    ChatCacheManager.getInstance();
                    boolean debug = DebugUtils.DebugConfig.isDebug();
                    //不为空执行离线推送逻辑
                    int vendorId = BadgeHelper.getVendorId();
                    // This local shadows the outer token string; it stays null unless a push token
                    // is built below.
                    TIMOfflinePushToken token = null;
                    // Vendor 1 sets no push token. Only vendor 2 builds one, from the stored
                    // registration id and a business id chosen by the debug flag.
                    if (vendorId == 1) {
                    } else if (vendorId == 2) {
                        String miRegId = SpHelper2.getInstance().getString("Mi_Reg_id");
                        long miBussId = debug ? 3105L : 3106L;
                        token = new TIMOfflinePushToken(miBussId, miRegId);
                    }
                    if (token != null) {
                        TIMManager.getInstance().setOfflinePushToken(token, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Logger.d((Object) "初始化小米或者华为推送失败");
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }
            });
        }

        // Runs on every call with complete credentials, whether or not a login was just started,
        // so the nickname update may run before that login finishes; both of its results are
        // ignored.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sig) && id != -1) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setNickname(UserPrefs.getInstance().getNickName());
            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }


        // The config and its status listener are applied on every call, even when credentials are
        // missing and no login was attempted.
        TIMUserConfig userConfig = new TIMUserConfig();
        ChatConfigManager.getInstance().configure(userConfig);

        ChatCacheManager.getInstance().configure(userConfig);
        TIMUserStatusListener timUserStatusListener = new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                TIMManager.getInstance().logout(null);
                // IM logout is started first; the app logout then runs only if the activity still
                // exists.
                if (activityRef.get() != null) {
                    activityRef.get().logout2();

                }
            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
                TIMManager.getInstance().logout(null);
                if (activityRef.get() != null) {
                    activityRef.get().logout2();
                }
            }
        };
        userConfig.setUserStatusListener(timUserStatusListener);
        //开启消息已读回执
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig).enableStorage(true)
                .enableReadReceipt(true);

        TIMManager.getInstance().setUserConfig(ext);
    }
}
