/*
 * Plain data holder for one store's record: owner and store ids, region ids and names, street
 * address, coordinates, a type code, and shop logo, name and telephone, all held in public fields
 * with no logic.
 */
package com.zalletia.hobay.data.response.selfinfo;

public class StoreInformation {
    public long id;
    public long userId;
    public long provinceId;
    public String provinceName;
    public long cityId;
    public String cityName;
    public long areaId;
    public String areaName;
    public String addressDetails;
    public double lat;
    public double lon;
    public int type;
    public String shopLogo;
    public String shopName;
    public String shopTelephone;
    public String realAddress;

    public long _id;
}
