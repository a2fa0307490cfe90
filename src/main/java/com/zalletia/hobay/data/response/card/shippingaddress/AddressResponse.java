/*
 * Describes one delivery address: owner, recipient name, phone, province, city and area ids and
 * names, postcode, detail text and two default markers.
 */
package com.zalletia.hobay.data.response.card.shippingaddress;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressResponse implements Serializable {

    public long id;

    public long userId;

    public String name;

    public String phone;

    public long areaId;

    public long provinceId;

    public long cityId;

    public String cityName;

    public String areaName;

    public String provinceName;

    public String zipcode;



    public long defaultAddress;


    public String detailAddress;

    public String addressDetails;

    /**
     * Bound to the JSON key default, which is a Java keyword and cannot be a field name.
     */
    @SerializedName("default")
    public boolean isDefault;//是否是默认地址

    public String telephone;


    /**
     * Copies phone into telephone and detailAddress into addressDetails, so code reading either
     * name of a pair sees the same value. It only has effect after the source fields are filled.
     */
    public void dealwith() {
        this.telephone = phone;
        this.addressDetails = detailAddress;
    }
}
