// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    GroupTips,
    Face,
    Location,
    GroupSystem,
    SNSTips,
    ProfileTips,
    Video
}
