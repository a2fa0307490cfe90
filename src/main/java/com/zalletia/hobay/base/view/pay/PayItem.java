/*
 * Pairs a PayMethod channel with a title; balance and amount stay 0.0 until they are assigned.
 */
package com.zalletia.hobay.base.view.pay;

public class PayItem {
    public PayMethod channel;
    public String title;
    public double balance;
    public double amount;

    public PayItem(PayMethod channel, String title) {
        this.channel = channel;
        this.title = title;
    }
}
