// Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by any registry): a notification message as the
// receiver callbacks see it.
package com.meizu.cloud.pushsdk.handler;

/**
 * Holds one push notification's title, content, custom payload string, task id and notify id, each
 * set and read through its own accessor, and toString prints all five.
 */
public class MzPushMessage {

    private String title;
    private String content;
    private String selfDefineContentString;
    private String taskId;
    private int notifyId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content + "', selfDefineContentString='"
                + selfDefineContentString + "', taskId='" + taskId + "', notifyId=" + notifyId + "}";
    }
}
