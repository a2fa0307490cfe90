/*
 * One incoming payment record: buyer identity fields, the amount paid, and creation and update
 * timestamps.
 */
package com.zalletia.hobay.data.response.me;

public class PayToMeRecord {

    public long id;
    public long userId;
    public String buyerUserName;
    public String buyerName;
    public String buyerNickname;
    public double payAmount;
    public long createTime;
    public long updateTime;
}
