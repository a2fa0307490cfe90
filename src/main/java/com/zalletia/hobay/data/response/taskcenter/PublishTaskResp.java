/*
 * Plain field holder for the result of publishing a task: commission, platform fee, total payment
 * and the order and trade identifiers.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class PublishTaskResp {

    public double commission;//佣金
    public double cbpCommission;//平台服务费
    public double payAmount;//总金额
    public String tradeNum;//交易号
    public long orderId;//订单id
    public String orderNum;//订单编号
    public long sourceId;//资源id
}
