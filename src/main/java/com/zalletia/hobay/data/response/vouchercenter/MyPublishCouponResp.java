/*
 * One entry in the list of coupons the user has published: ids, value, threshold, validity times,
 * quantities, scope and kind.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import java.util.List;

/**
 * 我发布的券列表 返回类
 */

public class MyPublishCouponResp {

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
    /**
     * This can be null when the response omits it.
     */
    public List<Long> productIds;
    public long startTime;
    public long endTime;
    public double amount;
    public long num;
    public long userId;
    public long useNum;
    public long eachNum;
    public int scope;// 使用范围（1：全平台商城；2：部分可用；3：指定区域）
    public long updateTime;
    public long overTime;
    /**
     * Unlike CouponDetailResp, type here is a long, so compare it with long values.
     */
    public long type; // 1：代金券；2：优惠券
    public double price;// 面额
    public double needAmount;// 满减（满多少可以使用）
    public long createTime;
    public long couponUserId;
}
