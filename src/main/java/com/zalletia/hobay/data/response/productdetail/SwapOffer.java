/*
 * Describes one barter offer: who made it, when, and the offered items. Each OfferDetailsBean
 * gives a quantity and reaches the item title and third-level category name through offerSku,
 * stockProduct and thirdCategory, so reading the category name follows that chain of nested
 * objects.
 */
package com.zalletia.hobay.data.response.productdetail;

import java.util.List;

public class SwapOffer {
    public UserBean offerUser;
    public String createTime;
    public List<OfferDetailsBean> offerDetails;

    public static class UserBean {
        public String headerUrl;
        public String name;
    }

    public static class OfferDetailsBean {
        public int offerQty;
        public OfferSkuBean offerSku;
    }

    public static class OfferSkuBean {
        public StockProductBean stockProduct;
    }

    public static class StockProductBean {
        public ProductCategory thirdCategory;
        public String title;
    }

    public static class ProductCategory {
        public String name;
    }
}
