/*
 * Holds an order's id and number, a trade number, and its payable and order amounts.
 */
package com.zalletia.hobay.data.response.card.confirmorder;

public class BuyOrderParamsBean {

    public long orderId;
    public String orderNum;
    public String tradeNum;
    public double totalPayAmount;
    public double ordersAmount;
}
