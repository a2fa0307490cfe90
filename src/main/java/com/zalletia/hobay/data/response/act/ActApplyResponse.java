/*
 * Holds the outcome of applying for an activity: the created order's amount, id and status code.
 */
package com.zalletia.hobay.data.response.act;

/**
 * 描述 申请活动响应实体
 */
public class ActApplyResponse {

    /**
     * ordersAmount : 99.9
     * orderId : 134582059464249344
     * orderStatus : 4
     */

    public double ordersAmount;
    public long orderId;
    public int orderStatus;
}
