/*
 * Holds only the name and phone number for a large debt application.
 */
package com.zalletia.hobay.data.request.dabt;

public class DebtBigApplyInfo {
    public String name;
    public String phoneNumber;
}
