/*
 * Starts the Tencent IM SDK with an app id from the current account settings, using the test id in
 * debug builds and the regular id otherwise. The public init wraps the work, so any exception is
 * printed and reported as false rather than thrown.
 */
package com.zalletia.hobay.function.chat.im;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalletia.hobay.setting.AccountBean;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DebugUtils;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class ChatInitHelper {
    private static final String TAG = "a";

    private ChatInitHelper() {
    }

    public static boolean init(Context context) {
        try {
            return initSdk(context, TIMLogLevel.OFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean initSdk(Context context, @NonNull TIMLogLevel logLevel) {
        boolean isTest = DebugUtils.INSTANCE.isDebug();
        AccountBean account = Environmental.INSTANCE.getAccount();
        int key = isTest ? account.testImAppId : account.imAppId;
        TIMSdkConfig config = new TIMSdkConfig(key);
        // Console printing is disabled and the level passed in from init is OFF, so the SDK logs
        // nothing.
        config.enableLogPrint(false).setLogLevel(logLevel);
        return TIMManager.getInstance().init(context, config);
    }
}
