/*
 * A product shown in a barter group's display area (ApiService.getShowProducts): the product, its
 * first image, its price and the store offering it.
 */
package com.zalletia.hobay.data.response.barter;

public class PspShowProduct {
    public long id;
    public String title;
    public String productImages;
    public Double price;
    public String storeName;
}
