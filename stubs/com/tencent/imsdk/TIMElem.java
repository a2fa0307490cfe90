// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): one element (text, image, sound, custom ...) of a message.
package com.tencent.imsdk;

public class TIMElem {

    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
