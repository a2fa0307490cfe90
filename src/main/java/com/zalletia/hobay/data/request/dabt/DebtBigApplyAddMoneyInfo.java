/*
 * Holds one asset entry for a large debt application: its name, its valuation and its location,
 * each stored as a string with no parsing or checks.
 */
package com.zalletia.hobay.data.request.dabt;

public class DebtBigApplyAddMoneyInfo {
    public String moneyName;//资产名称
    public String moneyPrice;//估值
    public String location;//坐标
}
