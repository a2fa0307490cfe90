/*
 * Holds a product summary. Its displayed price comes from OrderUtils.calcDiscountPrice, using the
 * discount type, original price, sale price and discount.
 */
package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.function.me.order2.OrderUtils;

public class HomeProductResp {

    public long id;
    public String title;
    public String imageUrl;
    public String productType;
    public double price;//原价
    public int barterCircle;
    public Double discount;
    public Double salePrice;
    public Integer discountType;

    public long mainStorageId;


    /**
     * True only when barterCircle equals 1.
     */
    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    public Double getPrice() {
        return OrderUtils.calcDiscountPrice(discountType, price, salePrice, discount);
    }


}
