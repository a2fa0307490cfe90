/*
 * Holds a trade number with its total payable amount and the total CBP and commission fees.
 */
package com.zalletia.hobay.data.response.cash;

public class PayCBPResponse {

    public double totalPayAmount;

    public double totalCbpFee;
    public double totalCommissionFee;
    public String tradeNum;
}
