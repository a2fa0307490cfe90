/*
 * Record of a successful payment: order id, payment type, kind of consume, buyer uid and the
 * returned code. Its only constructor fills all five fields, which stay public and writable.
 */
package com.zalletia.hobay.data.source;

/*
简简单的支付成功信息
 */

public class SimpleConsumeDate {

    public long orderId;                    //消费订单的ID
    public int payType;                     //消费的类型
    public int type;  //扫一扫的商家收款，还是货品求购方消费
    public long buyerUserId;               //消费方的uid
    public String qrCode;                  //订单返回的码

    public SimpleConsumeDate(long orderId, int payType, int type, long buyerUserId, String qrCode) {
        this.orderId = orderId;
        this.payType = payType;
        this.type = type;
        this.buyerUserId = buyerUserId;
        this.qrCode = qrCode;
    }
}
