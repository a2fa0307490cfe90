/*
 * A member of a barter group (ApiService.queryBarterGroupUser), as the member list shows it: who
 * the member is, the member's company, whether the member heads the group and when the member
 * joined.
 */
package com.zalletia.hobay.data.response.barter;

public class RspGroupMember {
    public long userId;
    public String nickname;
    public String headPortrait;
    public String companyName;
    /** 1 for the group's head. */
    public int isHead;
    public long createTime;
}
