/*
 * One proxy area row: province, city and area names, cash and CBP commissions, people count and
 * creation time.
 */
package com.zalletia.hobay.data.response.me.partner;

public class ProxyAreaResp {

    /**
     * areaName : 塘湾乡
     * cashCommission : 0
     * cbpCommission : 10
     * cityName : 昆明市
     * createTime : 1530799917600
     * ids : 1
     * peopleNumber : 0
     * provinceName : 云南省
     */

    public String areaName;
    public double cashCommission;
    public double cbpCommission;
    public String cityName;
    public long createTime;
    /**
     * ids is a String, although the sample shows a single number.
     */
    public String ids;
    public int peopleNumber;
    public String provinceName;
}
