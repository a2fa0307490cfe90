/*
 * Result of an association order; the boxed fields may be null, while payAmount defaults to 0.
 */
package com.zalletia.hobay.data.response.buassociataion;

public class OrderAssociationOrderInfo {

    public Long ordersId;
    public String ordersNum;
    public String tradeNum;
    public double payAmount;
    public Double give;
    public Integer status;

}
