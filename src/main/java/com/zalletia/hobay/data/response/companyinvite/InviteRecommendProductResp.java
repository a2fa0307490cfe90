/*
 * A product recommended on the company invitation page: id, title, price and first image. It is a
 * product row (item type 1) of the invitation list.
 */
package com.zalletia.hobay.data.response.companyinvite;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InviteRecommendProductResp implements MultiItemEntity {
    public static final int TYPE_PRODUCT = 1;

    public long productId;
    public String productTitle;
    public Double price;
    public String imageUrl;

    @Override
    public int getItemType() {
        return TYPE_PRODUCT;
    }
}
