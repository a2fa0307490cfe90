// Stand-in for Umeng share's UMShareConfig (Umeng share is not served by any registry): whether
// fetching user info asks for authorisation each time.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig() {
    }

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
