/*
 * Holds one entry in the barter list of posts and join requests; type decides whether id refers to
 * a group or to an application.
 */
package com.zalletia.hobay.data.response.barter;

public class RspBarterApplyListInfo {

    public String nickname;
    public String companyName;
    public long createTime;
    public long endTime;
    public String headPortrait;
    public long userId;
    public int type;// 0-post 1-join
    public int status; // 0-待审核 1-通过
    public long id; //post-groupId  join-applyId
}
