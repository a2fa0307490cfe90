/*
 * Snapshot of a user's assets, with today's and yesterday's figures and nested storage wallet
 * data. A negative cbpIncome means an amount is owed: isOwe reports that, and the getters below
 * either clamp it to zero or show its size.
 */
package com.zalletia.hobay.data.response.me.assets;

import com.zalletia.hobay.data.response.me.MarketWalletResp;
import com.zalletia.hobay.utils.PriceFormatUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

/**
 * 我的资产
 */
public class MyAssets {


    public double totalAssets;
    public double commission;
    public double cash;
    public double cbpIncome;
    public double coupon;
    public MarketWalletResp storageAssestsVo;
    public double storageCbpIncome;
    public double cbpAvailable;
    public double tempCredit;
    public int hasApplyTempCredit;
    public double totalCredit;
    public double couponOfYesterday;
    public double storageCbpIncomeOfYesterday;
    public double cashOfYesterday;
    public double cbpAvailableOfYesterday;
    public double totalAssetsOfYesterday;


    /**
     * This and getCbpIncome clamp negatives to 0, so -12.5 gives 0 while 8 gives 8.
     */
    public double getCbpAvailable() {
        if (cbpAvailable < 0)
            return 0;
        return cbpAvailable;
    }

    public double getCbpIncome() {
        if (cbpIncome < 0)
            return 0;
        return cbpIncome;
    }



    /**
     * Shows the owed amount: any non-negative income gives "0", and -12.5 passes 12.5 to
     * TextFormatUtils.formatAmount.
     */
    public String getIncome() {
        if (cbpIncome >= 0) {
            return "0";
        } else {
            return TextFormatUtils.formatAmount(Math.abs(cbpIncome));
        }
    }


    /**
     * Like getIncome, but non-negative income gives "0.00" and the size goes through
     * PriceFormatUtils.formatGrouped.
     */
    public String getIncome1() {
        if (cbpIncome >= 0) {
            return "0.00";
        } else {
            return PriceFormatUtils.INSTANCE.formatGrouped(Math.abs(cbpIncome));
        }
    }
    public boolean isOwe() {
        return cbpIncome<0;
    }
}
