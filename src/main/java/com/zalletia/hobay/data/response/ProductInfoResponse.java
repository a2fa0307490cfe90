/*
 * Product data shown as an adapter item, with helpers that derive display values from the raw
 * fields. The address helpers combine province, city, area and locationName into one label. The
 * discount helpers read the nested discount bean to give a type, a rate and a discounted price.
 * Each discount helper returns its no-discount value when discount is null.
 */
package com.zalletia.hobay.data.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class ProductInfoResponse implements MultiItemEntity {

    public String afterSaleGuarantee;
    public String locationName;
    public int version;
    public long mainStorageId;
    public long id;
    public long barterCircleId;
    public String userId;
    public String productType;
    public String categoryId;
    public String parentCategoryId;
    public String name;
    public String title;

    public String description;
    public String conditions;
    public String brandId;
    public String putaway;
    public List<Stock> productStockWithStockImages;
    public double price;
    public boolean swap;
    public int renqi;
    public int recommend;
    public String reviewStatus;
    public String refuseReason;
    public int status;
    public long createTime;
    public String updateTime;
    public String companyName;
    public String companyId;
    public int companyReview;
    public int barterCircle;
    public Integer cardType;
    public List<ProductImagesBean> productImages;
    public int firstCategory;
    public String orders;
    public String updateUser;
    public String sellWay;
    public String deliveryWay;
    public String freight;
    public String remark;
    public String storageTitle;

    public String province;
    public String city;
    public String area;
    public String address;

    //行驶路程
    public Double distance;

    //优惠信息 -1无优惠， 0原价，1折扣，2一口价
    public RspSingleProductInfo.DiscountBean discount;

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    /**
     * valid starts at 1, so isActive returns true unless another value is assigned.
     */
    private int valid = 1;

    public boolean isActive() {
        return valid == 1;
    }

    /**
     * Shows the province alone when the city is empty or equals the province, which avoids a
     * doubled name. Otherwise it joins province and city: province A and city B give AB. Missing
     * parts become empty strings, so the result is never null.
     */
    public CharSequence getFixedAddress() {
        if (TextUtils.isEmpty(city) || TextUtils.equals(province, city)) {
            return (TextUtils.isEmpty(province) ? "" : province);
        }
        return (TextUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(city) ? "" : city);
    }

    /**
     * Returns the most specific non-empty place name, checking locationName, then area, city and
     * province, and falls back to an empty string.
     */
    public String getBusinessArea() {
        if (!TextUtils.isEmpty(locationName)) {
            return locationName;
        }
        if (!TextUtils.isEmpty(area)) {
            return area;
        }
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        if (!TextUtils.isEmpty(province)) {
            return province;
        }
        return "";
    }


    /**
     * Type 1 multiplies the price by a tenth of the rate: rate 9 on price 200 gives 0.9 × 200 =
     * 180. A missing rate or a zero product gives null. Type 2 returns salePrice, which may be
     * null. Type 0 and all other types return null, so null means there is no discounted price to
     * show.
     */
    public Double getDistancePrice() {
        //优惠信息 -1无优惠， 0原价，1折扣，2一口价
        if (discount == null) {
            return null;
        }
        switch (discount.type) {
            case 0:
            default:
                return null;
            case 1:
                if (discount.discount == null) {
                    return null;
                }
                double mul = TextFormatUtils.multiplyPrecise(discount.discount * 0.1, price);
                return mul == 0 ? null : mul;
            case 2:
                return discount.salePrice;
        }
    }

    /**
     * Returns -1 when the discount bean is absent, which stands for no discount.
     */
    public int getDistanceType() {
        if (discount == null) {
            return -1;
        }
        return discount.type;
    }

    public Double getDistanceNum() {
        if (discount == null) {
            return null;
        }
        return discount.discount;
    }


    @Override
    public int getItemType() {
        // Returns the fixed view type 1 for adapters.
        return 1;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ProductInfoResponse instance.
     */
    public class Stock {

        public long qty;
        public long usableQty;

    }
}
