/*
 * Response to sending a red packet; both commission fields start at -1 and stay -1 if never set.
 */
package com.zalletia.hobay.data.response.chat2;

public class RspSendHongBao {
    public double payAmount;
    public String orderNum;
    public long orderId;
    public String tradeNum;
    public double cbpCommission = -1;
    public double commission = -1;
    public long sourceId;
}
