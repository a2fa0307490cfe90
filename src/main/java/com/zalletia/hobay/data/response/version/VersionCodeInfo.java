/*
 * Result of an update check: the channel, version code and name, size in bytes, change log, and
 * whether the update is forced.
 */
package com.zalletia.hobay.data.response.version;

/**
 * 检查更新请求结果
 */

public class VersionCodeInfo {


    public String channel;//渠道，string
    public long id;//ID，number
    /**
     * appSize : 58028024
     * changeLog : 修复bug
     * channel : dev
     * id : 1536559267000871515
     * isForceUpdate : 1
     * versionCode : 12
     * versionName : 1.1.0
     */


    public long appSize;//app大小，long，单位为字节
    public String changeLog;//版本内容，string
    /**
     * This is an int flag rather than a boolean; the sample shows 1.
     */
    public int isForceUpdate;//是否强制升级，int
    public int versionCode;//版本code，int
    public String versionName;//版本名称，string
}
