/*
 * Plain holder for two totals: consumption and mortgage.
 */
package com.zalletia.hobay.data.response.staff;

public class RspMortgageBillTotal {
    public double consumeTotal;
    public double mortgageTotal;
}
