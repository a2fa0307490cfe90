/*
 * Error details: a code and a message, plus a flag that says whether to hide the message.
 */
package com.zalletia.hobay.data.response;

public class ErrorNetBean {
    public int code;
    public String message;
    //是否隐藏msg，不隐藏的话会吐司message
    public boolean hideMsg;
}
