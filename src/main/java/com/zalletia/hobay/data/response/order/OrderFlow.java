/*
 * One order flow entry: payment type, status, trade number, note, reason, and timing fields
 * including a delay value.
 */
package com.zalletia.hobay.data.response.order;

public class OrderFlow {

    /**
     * createTime : 1525764697264
     * delay : 1525850400000
     * id : 452
     * note : 微信支付
     * orderId : 326
     * payType : 2
     * status : 99
     * tradeNo : 06027992bd4c4c77a3cfd908199d7v1q
     * userId : 672
     * _id : 452
     */

    public long createTime;
    public long delay;
    public long id;
    public String note;
    public long orderId;
    public int payType;
    public int status;
    public String tradeNo;
    public String reason;
    public long userId;
    /**
     * In the sample, _id and id carry the same value, 452.
     */
    public long _id;
}
