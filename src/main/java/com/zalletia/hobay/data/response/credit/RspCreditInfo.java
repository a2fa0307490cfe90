/*
 * Credit figures for a user. autoCredit and maxCredit are private and read through getters that
 * first normalize maxCredit, so calling either getter can change state.
 */
package com.zalletia.hobay.data.response.credit;

public class RspCreditInfo {
    public long userId;
    public int productLevel;
    public Long assessmentTime;

    private double autoCredit;   //获取总额度
    private double maxCredit;   //获取最大可用额度

    public double cbpAvailable;    //现金宝剩余额度.

    public double fixedCredit;  //固定信贷

    public int creditGrade; // 0.未评级；1.D（500-549）；2.C（550-599）；3.CC（600-649）；4.CCC（650-699）；5.B（700-749）；6.BB（750-800）；7.BBB（801-900）

    public double creditLimit;  //信贷额度 (信用评级的总额度)

    public Double creditScore = null;

    /**
     * Both getters apply the same rule: if maxCredit is 0 or below autoCredit, it becomes
     * autoCredit, or 100 when autoCredit is 0. Examples: auto 0 and max 0 give max 100; auto 500
     * and max 200 give max 500; auto 300 and max 800 leave max unchanged.
     */
    public double getAutoCredit() {
        if (maxCredit == 0 || maxCredit < autoCredit) {
            if (autoCredit == 0) {
                maxCredit = 100;
            } else {
                maxCredit = autoCredit;
            }
        }
        return autoCredit;
    }

    public double getMaxCredit() {
        if (maxCredit == 0 || maxCredit < autoCredit) {
            if (autoCredit == 0) {
                maxCredit = 100;
            } else{
                maxCredit = autoCredit;
            }
        }
        return maxCredit;
    }
}
