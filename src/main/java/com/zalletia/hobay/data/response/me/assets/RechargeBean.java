/*
 * One recharge option: amount paid, amount given, ableBuy, a review code and the linked user
 * grade.
 */
package com.zalletia.hobay.data.response.me.assets;

public class RechargeBean {

    public double payAmount;
    public double give;
    public double ableBuy;
    public int review;
    public UserGradeBean userGrade;


}
