/*
 * Grade commission data: current, basic and personal ratios for CBP and commission, plus grade
 * names and id.
 */
package com.zalletia.hobay.data.response.wallet;

public class GradeInfoResp {

  /**
   * currentCbpRatio : 0.1
   * currentCommissionRatio : 0
   * basicsCbpRatio : 0
   * myCommissionRatio : 0.3
   * myCbpRatio : 0.2
   * basicsCommissionRatio : 0
   * currentGradeName : 青铜
   * basicsGradeName : 青铜
   * gradeId : 1
   */
    /*
     *  当前等级:cbp 分佣比例
     *
     * */
    public double currentCbpRatio;
    /*
     *  当前等级:佣金 分佣比例
     *
     * */
    public double currentCommissionRatio;
    /*
     *  定级基础:cbp 分佣比例
     *
     * */
    public double basicsCbpRatio;
    /*
     *  我当前:佣金 分佣比例
     *
     * */
    public double myCommissionRatio;
    /*
     *  我当前:cbp 分佣比例
     *
     * */
    public double myCbpRatio;
    /*
     *  定级基础:佣金 分佣比例
     *
     * */
    public double basicsCommissionRatio;
    public String currentGradeName;
    public String basicsGradeName;
    /**
     * gradeId is an int, while RspUserInfo keeps gradeId as a String.
     */
    public int gradeId;
}
