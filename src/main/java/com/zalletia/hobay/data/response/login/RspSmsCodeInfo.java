/*
 * Holds the code returned by an SMS code request.
 */
package com.zalletia.hobay.data.response.login;

public class RspSmsCodeInfo {
    public String code;
    //有值代表是已经注册的用户
    public String headPortrait;
}
