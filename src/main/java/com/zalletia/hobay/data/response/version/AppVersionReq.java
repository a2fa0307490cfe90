/*
 * Request body for an update check, carrying the channel code and the installed version's code and
 * name.
 */
package com.zalletia.hobay.data.response.version;

public class AppVersionReq {
    /**
     * 渠道编码
     */
    public String channel;
    public int versionCode;
    public String versionName;

    /**
     * Leaves channel and versionName null and versionCode 0.
     */
    public AppVersionReq() {
    }

    public AppVersionReq(String channel, int versionCode, String versionName) {
        this.channel = channel;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
