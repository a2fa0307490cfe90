/*
 * Plain data holder for one delegation entry: title, cover, end and remaining time, amounts, heat
 * and an optional matching degree.
 */
package com.zalletia.hobay.data.response.main.home;

public class DelegationResp {

    public long id;
    public String title;
    public String coverImage;
    public long endTime;
    public double totalAmoun;
    public double purchasingAbility;
    public int heat;
    public long remainingTime;
    public Integer matchingDegree;

}
