/*
 * Holds one circle notification: who acted, on which circle, its type, text, time and a delete
 * flag.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

public class DynamicMessageResp {

    public String content;
    public long createTime;
    public long dynamicId;//圈子ID
    public String headPortrait;
    public long id;
    public int isDelete;
    public String nickname;
    public int type;//消息类型
    public long userId;
}
