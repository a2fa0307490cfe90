/*
 * A finished payment as the pay screens report it: the channel that paid, the trade number (kept
 * as the item's title, which listeners match against their own trade number), and the paid amount
 * and service fee filled in afterwards.
 */
package com.zalletia.hobay.base.view.pay;

public class PaySuccessBean extends PayItem {

    public PaySuccessBean(PayMethod channel, String tradeNum) {
        super(channel, tradeNum);
    }
}
