/*
 * Describes one market member for management screens: profile, sign-up and pass times, product
 * notes, income totals and product count, with a helper that formats the company name.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.text.TextUtils;

public class MarketMemberManageResp {
    public String address;
    public long createTime;
    public String headPortrait;
    public String id;
    public long latestTradingTime;
    public String needProductNote;
    public String note;
    public String nickname;
    public long passTime;
    public String productAmountNote;
    public String productNote;
    public String signAddress;
    public String signPhone;
    public long signTime;
    /**
     * 状态
     */
    public int status;
    /**
     * 用户id
     */
    public Long userId;
    public String username;
    public Long updateTime;
    public Double cbpIncomeBalance;
    public Double cbpIncomePurchase;
    public Double cbpIncomeTotal;
    public String userPhone;

    public int productNum;
    public String companyName;

    /**
     * Returns an empty string when companyName is null or empty and otherwise wraps it in
     * parentheses ("X" gives "(X)"), so callers can append it straight after a name.
     */
    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : "(" + companyName + ")";
    }
}
