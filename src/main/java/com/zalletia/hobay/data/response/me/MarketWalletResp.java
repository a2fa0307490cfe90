/*
 * Wallet storage amounts plus a type code; isFirst is true only when storageType equals 1.
 */
package com.zalletia.hobay.data.response.me;

public class MarketWalletResp {

    public double storageCbpIncome;
    public double storageCbpRepay;
    public int storageType;
    public double storageCbpIncomeFromPlatform;

    public boolean isFirst() {
        return storageType == 1;
    }
}
