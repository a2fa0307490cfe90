/*
 * Holds a product listing and derives a discounted price and location labels from its raw fields.
 * getDistancePrice picks a price by discountType, and getFixedAddress joins province and city.
 * getBusinessArea returns the most specific non-empty place name.
 */
package com.zalletia.hobay.data.response.main.home;

import android.text.TextUtils;

import com.zalletia.hobay.utils.TextFormatUtils;

public class NewProductResp {
    public long productId;
    public String title;
    public String imageUrl;
    public String productType;
    public double price;//原价
    public Double distance;
    public int barterCircle;
    public Double discount;
    public Double salePrice;
    public Integer discountType;
    public long mainStorageId;

    public int renqi;
    public int label;
    public int firstCategory;

    public String createDay;
    public long beginTime;
    public long endTime;

    public String area;
    public String city;
    public String province;
    public long currentTime;
    public int group;

    public String locationName;

    public String refuseReason;
    //时间
    public String createTime;

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    /**
     * Returns null when discountType is null or is anything other than 1 or 2.
     */
    public Double getDistancePrice(){
        if (discountType == null){
            return null;
        }

        // Type 1 treats discount as tenths: a discount of 8 with a price of 50 passes 0.8 and 50
        // to multiplyPrecise, and a result of 0 becomes null. Type 2 returns salePrice as it is.
        switch (discountType){
            case 1:
                if (discount == null)
                    return null;
                double dPrice= TextFormatUtils.multiplyPrecise(discount*0.1,price);
                return dPrice == 0 ? null : dPrice;
            case 2:
                return salePrice;
        }
        return null;
    }

    /**
     * Returns province alone when city is empty or equals province; otherwise it returns province
     * followed by city.
     */
    public CharSequence getFixedAddress() {
        if (TextUtils.isEmpty(city) || TextUtils.equals(province, city)) {
            return province;
        }
        return province+city;
    }

    /**
     * Checks locationName, area, city and province in that order and returns the first non-empty
     * one, or an empty string if all are empty.
     */
    public String getBusinessArea(){
        if (!TextUtils.isEmpty(locationName)){
            return locationName;
        }
        if (!TextUtils.isEmpty(area)){
            return area;
        }
        if (!TextUtils.isEmpty(city)){
            return city;
        }
        if (!TextUtils.isEmpty(province)){
            return province;
        }
        return "";
    }
}
