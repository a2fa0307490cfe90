// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): the connection state (here: connected at login).
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
