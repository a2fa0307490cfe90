package com.zalletia.hobay.data.response.HuanBusiness;

public class CommentListResp {

    public String content;
    public long date;
    public int delete;
    public String headPortrait;
    public long messageId;
    public int messageType;
    public String nickename;
    public String replyNickname;
    public long replyUserId;
    public long userId;
}
