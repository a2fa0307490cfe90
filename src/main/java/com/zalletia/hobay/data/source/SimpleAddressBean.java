/*
 * Converts between a single address string joined by "-" and separate province, city and area
 * fields. All three fields default to empty strings, never null.
 */
package com.zalletia.hobay.data.source;

import android.text.TextUtils;

public class SimpleAddressBean {
    public static final String ADDRESS_SEPARATOR = "-";
    public String provence = "";   //省份
    public String city = "";       //地市
    public String area = "";       //区域

    /**
     * The address must not be null, because contains is called on it directly.
     */
    public static SimpleAddressBean parseAddress(String address) {
        return parseAddress(address,ADDRESS_SEPARATOR);
    }

    /**
     * If the separator is absent, the whole string becomes the province. Otherwise the string is
     * split on the separator. Example: "A-B-C" gives A, B and C; "A-B" leaves area empty; any
     * parts after the third are dropped.
     */
    private static SimpleAddressBean parseAddress(String address,String position) {
        SimpleAddressBean simpleAddressBean = new SimpleAddressBean();
        if (!address.contains(position)) {
            simpleAddressBean.provence = address;
            return simpleAddressBean;
        } else {
            String[] strArr = address.split(position);
            simpleAddressBean.provence = strArr.length > 0 ? strArr[0] : "";
            simpleAddressBean.city = strArr.length > 1 ? strArr[1] : "";
            simpleAddressBean.area = strArr.length > 2 ? strArr[2] : "";
        }
        return simpleAddressBean;
    }

    //生成的是可变动的数据，可以多个地区
    public static String generateAddress(String provence, String city, String area) {
        return generateAddress(provence, city, area,ADDRESS_SEPARATOR);
    }

    /**
     * Null or empty parts are skipped together with their separator. So ("A", "", "C") gives
     * "A-C", and parseAddress reads that back as province A and city C.
     */
    public static String generateAddress(String provence, String city, String area,String position) {
        return (TextUtils.isEmpty(provence) ? "" : provence)
                + (TextUtils.isEmpty(city) ? "" : position + city)
                + (TextUtils.isEmpty(area) ? "" : position + area);
    }
}
