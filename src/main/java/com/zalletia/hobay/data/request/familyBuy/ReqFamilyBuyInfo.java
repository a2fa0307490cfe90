/*
 * Request body that sets up a family-share purchase on a points package: the package id, the
 * member or members it is shared with, a spending limit, a ratio, and the name each side uses for
 * the other.
 */
package com.zalletia.hobay.data.request.familyBuy;

public class ReqFamilyBuyInfo {
    public long id;//	积分包id	Y	number(20)	API系统为praam添加的参数	input("id","积分包id");
    /**
     * A single boxed id sits next to the shareUserIds array; either may be left null, and nothing
     * here ties the two together.
     */
    public Long shareUserId;
    public long[] shareUserIds;//	非必须	Y	integer(20)
    /**
     * Boxed, so an omitted limit stays null rather than 0.
     */
    public Double shareLimit;//	必须	Y	number(11,2)
    public Double ratio;//	比例
    public String shareUserAppellation;//	必须	Y	string(24)
    public String userAppellation;//	必须	Y	string(24)
}
