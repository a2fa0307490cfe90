/*
 * Evaluation of an order's product, with description, score, seller, product title, image and
 * attached images.
 */
package com.zalletia.hobay.data.request.zero;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class PublishZeroCommenBean  {

    public String description;

    public long orderId;

    /**
     * productScore starts at 5, so 5 is sent unless the caller changes it.
     */
    public int productScore = 5;

    /**
     * 商品ID
     */
    public long productId;


    /**
     * 商品名
     */
    public String productTitle;


    public long sellerUserId;

    /**
     * 商品头像url
     */
    public String productImageUrl;

    public List<ProductImagesBean> bargainProductEvaluationImages;
}
