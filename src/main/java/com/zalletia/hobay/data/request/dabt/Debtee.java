/*
 * Holds one creditor entry of a debt: name, phone, note, a cbp amount and a debt time, linked to
 * its parent by debtId. The constructor leaves _id, id and debtId at 0.
 */
package com.zalletia.hobay.data.request.dabt;

public class Debtee {
    public long _id;
    public long id;
    public long debtId;
    public String name;
    public String phone;
    public String note;
    public Double cbp;
    public long debtTime;

    /**
     * Arguments come in the order name, phone, cbp, debtTime, note, which differs from the field
     * order, so callers must keep note last and not pass it in place of phone.
     */
    public Debtee(String name, String phone, Double cbp, long debtTime, String note) {
        this.cbp = cbp;
        this.debtTime = debtTime;
        this.name = name;
        this.note = note;
        this.phone = phone;
    }
}
