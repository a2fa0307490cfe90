/*
 * Represents one product row under a barter post; the post sets parentBean when it adds its
 * products to a list.
 */
package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.response.DiscountInfo;

public class ProductsBean implements MultiItemEntity {
    public long id;
    public String title;
    private DiscountInfo discount;
    private Double price;
    public String productImages;
    public RspBarterCommunication parentBean;

    /**
     * Applies the discount to price when one exists; otherwise returns price unchanged, which may
     * be null.
     */
    public Double getPrice() {
        if (discount == null) {
            return price;
        }
        return discount.getDisPrice(price);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
