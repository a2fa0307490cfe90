// Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by any registry): the tags subscribed to.
package com.meizu.cloud.pushsdk.platform.message;

import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus extends BasicPushStatus {

    private String pushId;
    private List<String> tagList = new ArrayList<>();

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList == null ? new ArrayList<String>() : tagList;
    }
}
