// Stand-in for the JPush SDK (cn.jpush.android, not served): a push notification as the receiver callbacks see it.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public String appkey;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public int notificationBuilderId;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
