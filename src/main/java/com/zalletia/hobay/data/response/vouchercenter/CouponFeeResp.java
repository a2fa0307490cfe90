/*
 * Fee due for using a coupon, with the merchant order number for that payment.
 */
package com.zalletia.hobay.data.response.vouchercenter;

/**
 * 优惠券 使用需要支付的金额 bean
 */

public class CouponFeeResp {

    /**
     * totalPayAmount : 60　　//本次使用券的费用
     * tradeNum : 201812180342040200000010000500　//商户订单编号
     */

    public double totalPayAmount;
    public String tradeNum;
}
