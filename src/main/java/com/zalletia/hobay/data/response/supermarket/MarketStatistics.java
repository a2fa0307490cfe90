/*
 * Holds the market totals (merchants, orders, amount) and a display flag.
 */
package com.zalletia.hobay.data.response.supermarket;

public class MarketStatistics {

    public boolean display;

    public long merchantNum;

    public long orderNum;

    public double totalAmount;

}
