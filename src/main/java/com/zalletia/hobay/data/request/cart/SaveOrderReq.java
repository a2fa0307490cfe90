/*
 * Order-save request naming cart entries and an address, plus coupon and message maps keyed by
 * string.
 */
package com.zalletia.hobay.data.request.cart;

import java.util.Map;

public class SaveOrderReq {
    public Map<String, Long> couponMap;
    public Long[] cartIds;
    public Long addressId;
    public Map<String, String> messageMap;
}
