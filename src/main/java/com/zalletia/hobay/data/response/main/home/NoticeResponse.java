/*
 * Plain data holder for one notice: string sender and receiver ids, text, link, times and status.
 */
package com.zalletia.hobay.data.response.main.home;

public class NoticeResponse {

    public String sendId;
    public String receiveId;
    public int type;
    public String content;
    public String link;
    public String sendTime;
    public long createTime;

    public int status;


}
