// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): message operations of the 3.x extension package.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /** Deletes the message from local storage; false if it was not stored. */
    public boolean remove() {
        return message != null && message.remove();
    }

    public boolean isRead() {
        return message != null && message.isRead();
    }
}
