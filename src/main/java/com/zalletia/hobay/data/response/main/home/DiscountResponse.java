/*
 * Holds one discounted product entry with two ProductInfoResponse views and nullable discount,
 * sale price and distance values.
 */
package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.data.response.ProductInfoResponse;

public class DiscountResponse {

    public long productId;
    public long id;
    public int type;
    public ProductInfoResponse productWithImages;
    public ProductInfoResponse productWithImgAndDiscount;
    public String createTime;
    public Double discount;
    public Double salePrice;
    public Double distance;
}
