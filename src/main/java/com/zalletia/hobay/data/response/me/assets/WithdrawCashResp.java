/*
 * Holds two plain double amounts: withdrawCash and cash.
 */
package com.zalletia.hobay.data.response.me.assets;

public class WithdrawCashResp {

    public double withdrawCash;
    public double cash;
}
