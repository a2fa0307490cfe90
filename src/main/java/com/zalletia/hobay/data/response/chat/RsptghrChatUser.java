/*
 * Holds one user entry: author id, avatar and nickname, content text, a type code, creation time,
 * related barter-circle ids and two status ints.
 */
package com.zalletia.hobay.data.response.chat;

public class RsptghrChatUser {

    public long id;
    public long userId;
    public String headPortrait;
    public String nickname;
    public String content;
    public int type;
    public long createTime;
    public long barterCircleId;
    public long barterCircleEvaluateId;
    public int activiteStatus;
    public int deleted;
}
