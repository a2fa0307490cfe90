/*
 * Carries a transfer's amount, operation note and target user id.
 */
package com.zalletia.hobay.data.response.supermarket;

public class MarketTransferBean {
    public Double amount;
    public String operateNote;
    public Long toUserId;

}
