/*
 * Holds one market order row as plain fields: creation time, ids, amount actually paid, payment
 * type, product name and integer type flags.
 */
package com.zalletia.hobay.data.response.supermarket;

public class MarketOrderResp {

    public long createTime;

    public long orderId;

    public String orderNum;
    /**
     * 实际支付价格
     */
    public Double payAmount;

    public int permission;

    public String payType;

    public String productName;

    public int sepcial;

    public int type;
}
