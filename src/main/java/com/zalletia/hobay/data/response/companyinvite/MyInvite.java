/*
 * One invitation reward of the current user: the invited company, when it joined and the coupon
 * amount earned.
 */
package com.zalletia.hobay.data.response.companyinvite;

import java.util.Date;

public class MyInvite {
    public String companyName;
    public Date createTime;
    public Double cbp;
}
