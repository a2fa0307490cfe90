/*
 * Plain holder for one record: ids, order and trade numbers, credit and paid amounts, status
 * codes, create and update times, and a note.
 */
package com.zalletia.hobay.data.response.credit;

public class RspMyFastCredit {
    public long id;
    public String applyNo;
    public String orderNum;
    public long userId;
    public String tradeNum;
    public int operaterId;
    public double creditAmount;
    public double payAmount;
    public int status;
    public int payStatus;
    public long createTime;
    public long updateTime;
    public String note;

    public long _id;
    public long orderId;
}
