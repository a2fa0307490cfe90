/*
 * Describes one asset tied to a debt by debtId, with a cbp amount and a province, city and area
 * location given both as names and as codes. The constructor fills only the name, the amount and
 * the three location names, so the ids, debtId and all codes keep their defaults of 0 or null
 * until they are set directly.
 */
package com.zalletia.hobay.data.request.dabt;

public class DebtProperty {
    public long _id;
    public long id;
    public long debtId;
    public String name;
    /**
     * Boxed Double, so an unset amount stays null rather than 0.
     */
    public Double cbp;
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    public String areaName;
    public String areaCode;

    public DebtProperty(String name, Double cbp, String provinceName, String cityName, String areaName) {
        this.name = name;
        this.cbp = cbp;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
    }
}
