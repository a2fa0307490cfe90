/*
 * Holds the full detail of a single product and derives display state from it. Flags such as
 * valid, barterCircle and storage become booleans through small checks, and the limit fields
 * become purchase-limit texts. dealWithStock is the only method that changes state: it scans
 * productStockWithStockImages to set soldOut and swapStock, so isSoldOut and getSwapStock reflect
 * the stock only after it has run. DiscountBean computes a discounted price from its own type.
 */
package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;
import java.util.Locale;

public class RspSingleProductInfo {

    public String afterSaleGuarantee;
    public int cardType;
    public Category category;
    public ProductCollection collection;
    public long companyId;
    public String companyLogo;
    public String companyName;
    public int companySalesNum;
    public int conditions;
    public long currentSystemTime;
    public String deliveryWay;
    public String description;
    public DiscountBean discount;
    public long endTime;
    public int firstCategory;
    public int freight;
    public long id;
    public String name;
    public Category parentCategory;
    public double price;
    public ProductOtherParametersBean productAttribute;
    public List<ProductImagesBean> productDetailImages;
    public List<ProductImagesBean> productImages;
    public List<PublishProductRequest.ProductStockWithStockImagesBean> productStockWithStockImages;
    public List<ProductStockBean> productStocts;
    public String productType;
    public String remark;
    public int sales;
    public int sellWay;
    public List<NameStockBean> specificationWithStockSkus;
    public long startTime;
    public int status;
    public SupermarketBean storage;
    public String title;
    public long userId;
    public Integer version;
    public Integer buyQty;
    public int limitBuyQty;
    public int limitBuyPeriod;


    /**
     * The default of -1 means unset, and isJoinCircle treats any other value as joined.
     */
    public int barterCircle = -1;
    /**
     * The default of -1 keeps isValid false until the source sets this to 1.
     */
    public int valid = -1;
    public String sourceType = "HOBAY";
    public String address;
    public Double maxPrice;
    public Double minPrice;
    public long barterCircleId;
    public String barterCircleTitle;
    public long mainStorageId;
    public long brandId;
    public int putaway;
    public int recommend;
    public int renqi;


    /**
     * Starts true and is only ever cleared by dealWithStock, so a product counts as sold out until
     * a stock with usable quantity is seen.
     */
    private boolean soldOut = true;
    /**
     * Stays null until dealWithStock finds a stock whose id matches the requested one.
     */
    private PublishProductRequest.ProductStockWithStockImagesBean swapStock;

    public PublishProductRequest.ProductStockWithStockImagesBean getSwapStock() {
        return swapStock;
    }

    /**
     * True when the start time is at or after the server time in the response. For example,
     * startTime 1000 with currentSystemTime 900 gives true.
     */
    public boolean tgthrUnStart() {
        return startTime >= currentSystemTime;
    }

    public boolean isValid() {
        return valid == 1;
    }

    public boolean isJoinCircle() {
        return barterCircle != -1;
    }

    /**
     * A null storage and a non-positive id both count as not joined.
     */
    public boolean isJoinSupermarket() {
        if (storage == null) {
            return false;
        }
        return storage.id > 0;
    }

    /**
     * Returns empty when no positive limit is set. With limitBuyQty 2 and limitBuyPeriod 7 this
     * gives "7天内，每人限购2件", and without a period just "每人限购2件".
     */
    public String getLimitText() {
        if (limitBuyQty <= 0) {
            return "";
        }
        String text = String.format(Locale.CHINA, "每人限购%d件", limitBuyQty);
        if (limitBuyPeriod > 0) {
            text = String.format(Locale.CHINA, "%d天内，%s", limitBuyPeriod, text);
        }
        return text;
    }

    /**
     * The period form replaces the base text instead of prefixing it, and a positive buyQty is
     * appended. For example, limit 3, no period and buyQty 1 give "本商品限购3件，你已购买1件".
     */
    public String getTipLimitText() {
        if (limitBuyQty <= 0) {
            return "";
        }
        String text = String.format(Locale.CHINA, "本商品限购%d件", limitBuyQty);
        if (limitBuyPeriod > 0) {
            text = String.format(Locale.CHINA, "每人每%d天限购%d件", limitBuyPeriod, limitBuyQty);
        }
        if (buyQty != null && buyQty > 0) {
            text = String.format(Locale.CHINA, "%s，你已购买%d件", text, buyQty);
        }
        return text;
    }

    public boolean isNew() {
        return this.conditions == 1;
    }

    /**
     * Marks the product as not sold out if any stock has usable quantity and, when
     * needSwap is set, remembers the stock whose id matches swapStockId.
     */
    public void dealWithStock(boolean needSwap, long swapStockId) {
        // productStockWithStockImages must be non-null. The loop returns early once a usable stock
        // has been seen and no swap is still pending. If no id matches, swapStock keeps its
        // earlier value.
        for (PublishProductRequest.ProductStockWithStockImagesBean stock : productStockWithStockImages) {
            if (stock.usableQty > 0) {
                soldOut = false;
            }
            if (needSwap && stock.id == swapStockId) {
                // Clearing the local flag ends the search, so a later stock with a duplicate id
                // never replaces the first match.
                needSwap = false;
                swapStock = stock;
            }
            if (!soldOut && !needSwap) {
                return;
            }
        }
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    /**
     * Compares the product owner with the user id stored in UserPrefs.
     */
    public boolean myself() {
        long myId = UserPrefs.getInstance().getUserId();
        return this.userId == myId;
    }

    public static class DiscountBean {

        public long beginTime;
        public long createTime;
        public Double discount;
        public long endTime;
        public long id;
        public long productId;
        public Double salePrice;
        public int type;

        /**
         * Type 1 passes a tenth of discount and the price to multiplyPrecise, so discount 8 on
         * price 100 passes 0.8 and 100. Type 2 returns the fixed salePrice, which may itself be
         * null. Any other type, or a missing discount, returns null.
         */
        public Double getDPrice(double price) {
            switch (type) {
                case 1:
                    if (discount == null) {
                        return null;
                    }
                    return TextFormatUtils.multiplyPrecise(0.1 * discount, price);
                case 2:
                    return salePrice;
                default:
                    return null;
            }

        }
    }

    public static class ProductStockBean {

        public long id;
        /**
         * Boxed so a stock without a discount price can hold null.
         */
        public Double discountPrice;
        public double price;
        public int qty;
        public int usableQty;
    }

    public static class Category {

        public long id;
        public String name;
        public long parentId;
    }

    public static class ProductCollection {
        public long id;
        public long productId;
    }

    public static class NameStockBean {

        public String attribute;
        public String name;
        public List<ProductSku> productStockSkus;
        public int specificationNameSort;
    }

}
