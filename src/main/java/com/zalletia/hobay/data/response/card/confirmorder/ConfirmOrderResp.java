/*
 * Result of confirming orders: a trade number, total payable amount, one coupon and a coupon list,
 * an int flag, and lists of order ids and order numbers.
 */
package com.zalletia.hobay.data.response.card.confirmorder;

import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean;

import java.util.List;

public class ConfirmOrderResp {


    public String tradeNum;
    public double totalPayAmount;
    public CouponDetailsBean smallCoupon;
    public List<CouponDetailsBean> smallCoupons;
    public int sepcial;
    public List<Long> orderIds;
    public List<String> orderNums;

}
