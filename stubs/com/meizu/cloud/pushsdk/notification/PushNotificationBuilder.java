// Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by any registry): how a push notification
// looks; the receiver lets the app adjust it (onUpdateNotificationBuilder) before showing one.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int mStatusbarIcon;
    private int mLargIcon;

    public int getmStatusbarIcon() {
        return mStatusbarIcon;
    }

    public void setmStatusbarIcon(int statusbarIcon) {
        mStatusbarIcon = statusbarIcon;
    }

    public int getmLargIcon() {
        return mLargIcon;
    }

    public void setmLargIcon(int largIcon) {
        mLargIcon = largIcon;
    }
}
