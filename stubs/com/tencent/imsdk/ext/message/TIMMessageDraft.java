// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): an unsent draft of a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {

    private final List<TIMElem> elems = new ArrayList<>();
    private byte[] userDefinedData = new byte[0];
    private long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        if (elem != null) {
            elems.add(elem);
            timestamp = System.currentTimeMillis() / 1000;
        }
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    public void setUserDefinedData(byte[] data) {
        userDefinedData = data == null ? new byte[0] : data;
    }

    public byte[] getUserDefinedData() {
        return userDefinedData;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
