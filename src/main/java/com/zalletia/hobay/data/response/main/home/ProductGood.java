/*
 * Holds a product summary with its original price and a nullable discount, sale price and discount
 * type.
 */
package com.zalletia.hobay.data.response.main.home;

public class ProductGood {

    public long id;
    public long mainStorageId;
    public String productType;
    public double price;
    public String title;
    public Double discount;
    public String imageUrl;
    public Double salePrice;
    public Integer discountType;
}
