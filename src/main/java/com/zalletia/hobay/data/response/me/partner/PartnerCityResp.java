/*
 * Describes one sellable region entry: province, city and area codes and names, money amounts,
 * sale status and booking details. The children list nests further entries of the same type, so a
 * single response can carry a tree of regions.
 */
package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

public class PartnerCityResp {

    /**
     * id : 1
     * provinceCode : 630000
     * provinceName : 青海省
     * cityCode : 630000
     * cityName : 青海省
     * areaCode : 632800
     * areaName : 海西蒙古族藏族自治州
     * deposit :  保证金
     * cbp :     CBP奖励
     * earnings : 1  团队盈利
     * companyNum :2  企业数量
     * gdp :   团队GDP
     * note :      备注
     * signed :      状态：0未售，1已售，2预定
     * signedTime :     预定时间
     * signedUserId :    预定人ID
     * createTime : 1580716070000
     */

    public int id;
    /**
     * Codes are Strings, even though the sample values are all digits.
     */
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String areaCode;
    public String areaName;
    public double deposit;
    public double cbp;
    /**
     * agentPrice is a double, like deposit and cbp.
     */
    public double agentPrice;
    public double earnings;
    public int companyNum;
    public double gdp;
    public String note;
    //0 未售 1已售 2预定中
    public int signed;
    //预定时间
    public long signedTime;
    //预定人ID
    public long signedUserId;
    /**
     * createTime is a long timestamp; the sample value is in milliseconds.
     */
    public long createTime;
    //区展开加城市集合
    public List<PartnerCityResp> children;
}
