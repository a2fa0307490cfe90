/*
 * Recharge screen data: charge-and-give amounts flagged preset or custom, the current grade's id
 * and name, all grades and a total recharge amount.
 */
package com.zalletia.hobay.data.response.me.assets;

import java.util.List;

public class RechargeResp2 {
    public List<ChargeAndGiveResultBean> chargeAndGiveResult;
    public int currentGradeId;
    public String currentGradeName;
    public List<UserGradeBean> gradeList;
    public double totalRecharge;

    public static class ChargeAndGiveResultBean {
        public double give;
        public boolean isCustom;
        public double payAmount;
    }
}
