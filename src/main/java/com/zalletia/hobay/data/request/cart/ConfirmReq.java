/*
 * Request body for confirming a cart order: address, coupon, message, SKU list and type.
 */
package com.zalletia.hobay.data.request.cart;

import java.util.List;

public class ConfirmReq {
    public Long addressId;
    public Long couponUserId;
    public String message;
    public List<SKUInfo> productStockIdAndNums;
    public Integer type;
}
