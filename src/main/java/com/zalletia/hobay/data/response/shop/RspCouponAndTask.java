/*
 * Carries two integer status codes, one for coupons and one for tasks.
 */
package com.zalletia.hobay.data.response.shop;

public class RspCouponAndTask {
    public int couponStatus;
    public int taskStatus;
}
