package com.zalletia.hobay.data.response.HuanBusiness;

public class DeleteMessageResp {

    public long detailsId;
    public long userId;
    public long dynamicId;//圈子ID
    public String content;//评论信息
}
