/*
 * Holds one shopping-cart product with its SKUs and purchase limits. getLimitDescription turns the
 * product-level limits into a Chinese label, and getAvailableCount caps how many of one SKU can
 * still be bought.
 */
package com.zalletia.hobay.function.shoppingcart.adapter;

import com.zalletia.hobay.data.response.card.CardResponse;

import java.util.List;
import java.util.Locale;

/**
 * 购物车商品数据类
 **/
public class ShoppBean {
    public String productId;
    public String productImageUrl;
    public String productName;
    public double rate;

    public List<SkuBean> skuLimits;
    public boolean isReserved;
    public long startTime;
    public long endTime;

    public int minBuyCount;

    public int stock;
    public boolean isPromotion;
    public boolean isFreeShipping;
    public boolean isOnSale;


    public int purchaseLimit;
    public int dailyPersonLimit;
    public int purchasedCount;
    public String remark;
    public boolean isVip;
    public int sortIndex;


    public String getLimitDescription() {
        if (purchaseLimit <= 0) {
            return "";
        }
        // Example: purchaseLimit 5, dailyPersonLimit 7 and purchasedCount 2 give 每人每7天限购5件,已购2件. A
        // limit of 0 or less gives an empty string.
        String desc = String.format(Locale.CHINA, "限购%d件", purchaseLimit);
        if (dailyPersonLimit > 0) {
            desc = String.format(Locale.CHINA, "每人每%d天限购%d件", dailyPersonLimit, purchaseLimit);
        }
        if (purchasedCount > 0) {
            desc = String.format(Locale.CHINA, "%s,已购%d件", desc, purchasedCount);
        }

        return desc;
    }

    public static class SkuBean {
        public long skuId;
        public String skuName;
        public int purchaseLimit;
        public int minPurchase;
        public int stockCount;//库存数量
        public int purchasedCount;//已购买数量
        public double unitPrice;
        public boolean selected;
        public int selectedCount;
        public Integer rank;
        public Double salePrice;
        public Double originalPrice;
        public List<CardResponse.SpecificationSkusBean> specificationSkus;



        /**
         * Returns the stock alone when there is no limit; otherwise returns the smaller of the
         * stock and the limit left after earlier purchases. For example, stock 10, limit 5 and
         * purchased 2 give 3.
         */
        public int getAvailableCount() {
            if (purchaseLimit <= 0) {
                return stockCount;
            } else if (purchasedCount <= 0) {
                return Math.min(stockCount, purchaseLimit);
            } else {
                return Math.min(stockCount, purchaseLimit - purchasedCount);
            }
        }
    }
}
