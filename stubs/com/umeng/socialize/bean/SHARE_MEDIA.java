// Stand-in for Umeng share's SHARE_MEDIA (Umeng share is not served by any registry): the share
// targets the app offers, each with the package of the app that would receive the share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the app that handles this target. */
    public String getAppPackage() {
        return appPackage;
    }
}
