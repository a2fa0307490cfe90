/*
 * Connection part of the IM user config: configure installs a connection listener that logs the
 * connection state and tells the chat screens when the connection is lost, with its reason (bus
 * code 32, the code of a failed IM login).
 */
package com.zalletia.hobay.function.chat.manager;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.bus.RxBus;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMUserConfig;

public class ChatConfigManager {

    private static final int CODE_IM_FAILED = 32;

    private static volatile ChatConfigManager instance;

    private ChatConfigManager() {
    }

    public static ChatConfigManager getInstance() {
        if (instance == null) {
            synchronized (ChatConfigManager.class) {
                if (instance == null) {
                    instance = new ChatConfigManager();
                }
            }
        }
        return instance;
    }

    public void configure(TIMUserConfig userConfig) {
        if (userConfig == null) {
            return;
        }
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Logger.d((Object) "IM connected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Logger.d((Object) ("IM disconnected: " + code + " " + desc));
                RxBus.getInstance().post(CODE_IM_FAILED, code + " " + desc);
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Logger.d((Object) ("IM wifi needs auth: " + name));
            }
        });
    }
}
