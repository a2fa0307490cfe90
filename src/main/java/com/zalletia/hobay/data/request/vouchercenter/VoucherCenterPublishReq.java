/*
 * Request body for publishing a voucher: its time window, counts, price and amount fields, owner,
 * scope, and the ids of the products it applies to.
 */
package com.zalletia.hobay.data.request.vouchercenter;

import java.util.List;

public class VoucherCenterPublishReq {
    public long startTime;
    public long endTime;
    public long createTime;
    public long updateTime;
    public int type;
    public long overTime;
    public long useNum;
    public long id;
    public long num;
    public String storeName;
    public long eachNum;
    public double price;
    public double amount;
    public long userId;
    public int scope;
    public double needAmount;
    public List<Long> productIds;
}
