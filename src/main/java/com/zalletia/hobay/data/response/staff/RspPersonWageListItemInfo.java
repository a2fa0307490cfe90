/*
 * Holds the same fields as RspMySalary but does not implement MultiItemEntity, so it carries no
 * list item type.
 */
package com.zalletia.hobay.data.response.staff;

public class RspPersonWageListItemInfo {

    public long _id;
    public long id;
    public long userId;
    public long createTime;
    public long walletId;
    public int type;
    public long shareUserId;
    public double ratio;
    public double shareLimit;

    public String companyName;
}
