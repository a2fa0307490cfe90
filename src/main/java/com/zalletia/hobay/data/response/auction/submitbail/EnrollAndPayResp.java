/*
 * Holds the order id, order number, amount and trade number returned when the user signs up and
 * pays.
 */
package com.zalletia.hobay.data.response.auction.submitbail;

/**
 * description: 报名并支付
 */

public class EnrollAndPayResp {

    public long orderId;
    public String orderNum;
    public double payAmount;
    public String tradeNum;

}
