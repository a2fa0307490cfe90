/*
 * Holds one swap offer: a SKU id, an offer count stored as a string, and a nested stock record
 * with price, image URL, and product id and title.
 */
package com.zalletia.hobay.data.response.main.home;

public class SwapResp {
   public String skuId;
   public String countOffer;
   public ProductStockBean productStock;

    public static class ProductStockBean {
        public long id;
        public double price;
        public ProductStockImageBean productStockImage;
        public StockProductBean stockProduct;
    }

    public static class ProductStockImageBean {
        public String imageUrl;
    }

    public static class StockProductBean {
        public long id;

        public String title;
    }
}
