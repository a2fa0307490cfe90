/*
 * One row of the company invitation ranking: the inviter's nickname and head portrait and the
 * total coupon amount the invitations earned.
 */
package com.zalletia.hobay.data.response.companyinvite;

public class InviteRanking {
    public String nickName;
    public String headPortrait;
    public Double totalCbp;
}
