/*
 * Pairs the user's current grade with recharge-for-upgrade details: ratios, grade name, total and
 * again-pay amounts and the list of recharge options.
 */
package com.zalletia.hobay.data.response.me.assets;

import java.util.List;

public class RechargeResp {

    public UserGradeBean userGrade;
    public ChargeForUpgradeBean chargeForUpgrade;

    public static class ChargeForUpgradeBean {
        public double commissionRatio;
        public double cbpRatio;
        public String gradeName;
        public long id;
        public double totalPay;
        public double againPay;
        public List<RechargeBean> chargeGiveList;
    }
}
