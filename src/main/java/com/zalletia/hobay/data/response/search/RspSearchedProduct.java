/*
 * Describes one product in search results and derives what a list row needs from it: the
 * discounted price, the first image, a short address and a business area. Some raw fields are
 * private and reached only through these helpers.
 */
package com.zalletia.hobay.data.response.search;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class RspSearchedProduct implements MultiItemEntity {

    public long id;
    public String name;
    public String productType; // 产品类型
    public long type;
    public String title;
    public double price;
    public Double salePrice;
    public String imageUrl;
    public int sales;                 // 销量
    public int popularity;            //人气值(浏览、评论、访问量多的)
    public int recommend;             //能否热销(1:是, 0:否)
    public Double distance;           // 当前位置距离
    public String locationName;
    public long userId;
    public long mainStorageId;        //创建商铺id
    public String storeName;

    public Double discount;   // 折扣
    private int supply = -1; // 是否已上架 1-是 0-否
    public int barterCircle;
    public List<ProductImage> productImages;
    public int discountType = -1;  // "discountType": 折扣标志 1-折扣 2-优惠金额
    private String area;
    public String city;
    public String province;
    private int valid = 1;// 产品状态  1-正常
    public int vipRank;

    /**
     * Reports whether supply is 1. supply starts at -1, so a response that omits it reads as
     * false.
     */
    public boolean recommend() {
        return this.supply == 1;
    }

    /**
     * For discountType 1, returns multiplyPrecise of discount × 0.1 and price; for example, a
     * discount of 8 and a price of 50 give 0.8 × 50 = 40. A missing discount or a zero result
     * gives null. For discountType 2, salePrice is returned as it is. Any other type, including
     * the default -1, gives null.
     */
    public Double getDiscount() {
        if (discountType == 1) {
            if (this.discount == null) {
                return null;
            }
            double p = TextFormatUtils.multiplyPrecise(this.discount * 0.1, price);
            if (p == 0) {
                return null;
            }
            return p;
        } else if (discountType == 2) {
            return salePrice;
        }
        return null;
    }

    /**
     * The first entry of productImages takes precedence over imageUrl whenever that list is
     * non-empty.
     */
    public String getImage() {
        if (productImages != null && productImages.size() > 0) {
            return productImages.get(0).imageUrl;
        }
        return imageUrl;
    }

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    /**
     * Joins province and city with no separator. The city is left out when it is empty or equal to
     * the province, so province "X" with city "X" gives "X".
     */
    public CharSequence getFixedAddress() {
        String fixedAddress = "";
        fixedAddress += TextUtils.isEmpty(province) ? "" : province;
        if (TextUtils.isEmpty(city) || (province != null && province.equals(city))) {
            return fixedAddress;
        } else {
            fixedAddress += TextUtils.isEmpty(city) ? "" : city;
            return fixedAddress;
        }
    }

    /**
     * Falls back from locationName to area, then city, then province, and returns "" when all of
     * them are empty.
     */
    public String getBusinessArea() {
        if (!TextUtils.isEmpty(locationName))
            return locationName;
        if (!TextUtils.isEmpty(area))
            return area;
        if (!TextUtils.isEmpty(city))
            return city;
        if (!TextUtils.isEmpty(province))
            return province;
        return "";
    }

    public boolean isActive() {
        return valid == 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    class ProductImage {

        public String imageUrl;

    }
}
