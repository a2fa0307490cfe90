/*
 * String fields read at registration that record who invited the user and where the app was opened
 * from.
 */
package com.zalletia.hobay.data.source;

/*
注册信息，从这里读取分享时带的信息
 */

public class RegisterBean {
    public String inviteValue;      //邀请人的分享码
    public String inviteValueType;  //邀请人分享码的类型，1为app中的邀请码，2为分享的邀请码
    public String sourceType;       //从哪个来源打开的app，1微信 2短信 3祛魅 4fb
}
