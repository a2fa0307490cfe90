/*
 * Groups one debt record: the debtor's name and phone, creation and update times, and two child
 * lists, the creditors as Debtee entries and the assets as DebtProperty entries, each of which
 * also carries a debtId field.
 */
package com.zalletia.hobay.data.request.dabt;

import java.util.List;

public class DebtBigInfo {
    public long _id;
    public long id;
    public String name;
    public String phone;
    public long createTime;
    public long updateTime;
    /**
     * Nothing here creates the two lists, so either may be null when the data has none.
     */
    public List<Debtee> debtees;
    public List<DebtProperty> debtPropertys;
}
