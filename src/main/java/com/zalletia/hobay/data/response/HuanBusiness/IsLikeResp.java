package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * One like record: the like id, circle, user, nickname and creation time.
 */
public class IsLikeResp {
    public long likeId;
    public long dynamicId;//圈子ID
    public long userId;//用户ID
    public String nickname;
    public long createTime;//创建时间
}
