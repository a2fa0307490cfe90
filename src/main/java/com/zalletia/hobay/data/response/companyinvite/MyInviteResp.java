/*
 * The current user's invitation record: the total coupon amount earned and the single rewards.
 */
package com.zalletia.hobay.data.response.companyinvite;

import java.util.List;

public class MyInviteResp {
    public Double totalCbp;
    public List<MyInvite> myInvites;
}
