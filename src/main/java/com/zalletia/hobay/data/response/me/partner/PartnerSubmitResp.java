/*
 * Holds submission details: user name, card, valid year, type and an amount.
 */
package com.zalletia.hobay.data.response.me.partner;

public class PartnerSubmitResp {

    public String userName;
    public String card;
    public String validYear;
    public String type;
    public double amount;
}
