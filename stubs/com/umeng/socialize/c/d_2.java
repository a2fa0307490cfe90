// Stand-in for Umeng share's SHARE_MEDIA under its shrunk name com.umeng.socialize.c.d_2 (Umeng
// share is not served by any registry). An enum cannot have two names, so this holds the real
// SHARE_MEDIA constants under the same names; values compare equal to the real ones.
package com.umeng.socialize.c;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class d_2 {
    public static final SHARE_MEDIA WEIXIN = SHARE_MEDIA.WEIXIN;
    public static final SHARE_MEDIA WEIXIN_CIRCLE = SHARE_MEDIA.WEIXIN_CIRCLE;
    public static final SHARE_MEDIA QQ = SHARE_MEDIA.QQ;
    public static final SHARE_MEDIA QZONE = SHARE_MEDIA.QZONE;
    public static final SHARE_MEDIA SINA = SHARE_MEDIA.SINA;

    private d_2() {
    }
}
