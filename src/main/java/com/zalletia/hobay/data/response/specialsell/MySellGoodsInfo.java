/*
 * Plain field holder for one goods item with its price, minimum price and list of image records;
 * minPrice and price are boxed, so they may be null.
 */
package com.zalletia.hobay.data.response.specialsell;

import java.util.List;

public class MySellGoodsInfo {

    public long id;
    public String name;
    public String title;
    public Double minPrice;
    public Double price;
    public int firstCategory;
    public int type;
    public List<ProductImages> productImages;
    public boolean checked;

    public static class ProductImages {

        public long id;
        public long productId;
        public String imageUrl;
        public long orders;
    }
}
