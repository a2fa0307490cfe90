/*
 * Holds three wallet totals as plain doubles: totalCbp, available and consume.
 */
package com.zalletia.hobay.data.response.me.assets;

public class GiveWallet {

    public double totalCbp;
    public double available;
    public double consume;
}
