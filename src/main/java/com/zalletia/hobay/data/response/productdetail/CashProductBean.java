/*
 * One entry of the cash-zone (持币专区) product list, holding its id, title, price, type and image
 * URLs.
 */
package com.zalletia.hobay.data.response.productdetail;

import java.util.List;

/**
 * 持币专区 商品列表
 */

public class CashProductBean {
    public String productType;
    public long id;
    public String title;
    public double price;
    public List<ProductImagesBean> productImages;

    public static class ProductImagesBean {
        public String imageUrl;
    }
}
