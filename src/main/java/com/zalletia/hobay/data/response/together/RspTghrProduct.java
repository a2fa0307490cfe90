/*
 * Plain field holder for a circle product: image, title, integer price and ids.
 */
package com.zalletia.hobay.data.response.together;

public class RspTghrProduct {
    public String productImg;
    public String title;
    public int price;
    public int productId;
    public int id;
}
