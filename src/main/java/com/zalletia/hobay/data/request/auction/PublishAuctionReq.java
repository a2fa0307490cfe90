/*
 * Request body for publishing an auction item; firstCategory defaults to 1.
 */
package com.zalletia.hobay.data.request.auction;

import java.util.List;

public class PublishAuctionReq {
    public int firstCategory = 1;
    public long categoryId;
    public String categoryName;
    public String description;
    /**
     * Boxed, so normalPrice can stay null when unset, unlike the primitive price fields.
     */
    public Double normalPrice;
    public List<String>imgList;

    public double price;
    public double securityPayment;
    public String name;
    public double scope;
    /**
     * 拍卖详情介绍
     */

    public List<String> productImg;
    /**
     * 是否编辑 是：id、不是：null
     */
    public Long id;
}
