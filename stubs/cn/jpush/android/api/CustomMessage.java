// Stand-in for the JPush SDK (cn.jpush.android, not served): a custom (in-app, not shown) push message.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String appKey;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
