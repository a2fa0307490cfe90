/*
 * Plain holder for an order id, order and trade numbers, and a total amount.
 */
package com.zalletia.hobay.data.response.credit;

public class RspQuickCreditApply {
    public long orderId;
    public String orderNum;//业务号
    public double totalPayAmount;//交易金额
    public String tradeNum;//交易流水号
}
