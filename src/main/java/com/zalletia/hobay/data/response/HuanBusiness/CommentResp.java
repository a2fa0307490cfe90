package com.zalletia.hobay.data.response.HuanBusiness;

public class CommentResp {

    public long detailsId;
    public String content;
    public long date;
    public int delete;
    public String headPortrait;
    public long messageId;
    public int messageType;//评论类型
    public String nickename;
    public String replyNickname;
    public long replyUserId;
    public long userId;
}
