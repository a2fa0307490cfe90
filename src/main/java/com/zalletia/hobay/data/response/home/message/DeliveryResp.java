/*
 * Plain data holder for one message record, with sender and receiver ids, title, text, image,
 * link, timestamps, and integer type, source and status codes.
 */
package com.zalletia.hobay.data.response.home.message;

public class DeliveryResp {
    public long createTime;
    public String messageType;
    public long id;
    public long sendId;
    public long receiveId;
    public String title;
    public String productImage;
    public String content;
    public String link;
    public long sendTime;
    public int type;
    public int sourceNum;
    public int status;
}
