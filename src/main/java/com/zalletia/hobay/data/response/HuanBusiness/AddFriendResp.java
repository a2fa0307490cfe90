/*
 * Plain data holder for one friend request, with both user ids, a status, a look flag and a
 * message.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

public class AddFriendResp {

    public long id;
    public long userId;
    public long otherUserId;
    public int isLook;
    public int status;//状态
    public long createTime;
    public String content;
}
