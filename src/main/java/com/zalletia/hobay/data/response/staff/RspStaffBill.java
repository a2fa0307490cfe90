/*
 * Plain holder for one staff bill entry: business type, type, date, amount and cancel type.
 */
package com.zalletia.hobay.data.response.staff;

public class RspStaffBill {

    public int bizType;
    public int type;
    public long date;
    public double money;
    public int cancelType;
}
