/*
 * Coupon details: kind, face value, threshold, validity window, quantities, scope, store and the
 * product ids it applies to.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import java.util.List;

/**
 * 查看代金券详情: bean
 */

public class CouponDetailResp {

    /**
     * id : 1
     * ownNum : -99800
     * productIds : [
     * 1641170162538377227,
     * 1641189039289868044
     * ]
     * startTime : 1541764705000
     * endTime : 1541764705000
     * amount : 10
     * num : 1000
     * userId : 1

     * useNum : 200
     * eachNum : 1
     * scope : 1
     * updateTime : 1541671106000
     * overTime : 2018-11-11
     */

    public long id;
    public long ownNum;
    public int type; //1:代金券；2：优惠券 3：满减券
    /**
     * This may be null if the response has no list.
     */
    public List<Long> productIds;
    public long startTime;
    public long endTime;
    public double amount;
    public long num;
    public long userId;
    public double price;// 面额
    public double needAmount;// 满减（满多少可以使用）
    public long useNum;
    public long eachNum;
    public int scope;
    public long updateTime;
    public long overTime;
    public long createTime;
    public String storeName;
    public long couponUserId;// 优惠券模板

    /**
     * True only when scope is 3; any other value, including 0 when the field was never set, gives
     * false.
     */
    public boolean isAllCBP() {
        return scope == 3;
    }
}
