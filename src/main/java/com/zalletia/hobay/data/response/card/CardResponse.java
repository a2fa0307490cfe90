/*
 * Holds one shopping-cart line from the server: the stock item, quantity, prices, seller identity
 * fields, purchase limits, discount settings and a list of spec entries. Two helpers pick a
 * display name and avatar for the seller from several optional fields. A third turns the numeric
 * invalid reason into a message.
 */
package com.zalletia.hobay.data.response.card;

import android.text.TextUtils;

import java.util.List;

public class CardResponse {

    public long id;
    public long userId;
    public long productStockId;
    public String productName;
    public int qty;
    public double price;
    public long sellerUserId;
    public int type;
    public boolean isCheck;
    public List<SpecificationSkusBean> specificationSkus;
    public String imageUrl;
    public String productType;
    public long productId;
    public String remark ;

    public String sellerName ;
    public String sellerNickname;
    public String sellerUserName;
    public String sellerCompanyName;
    public String sellerShopName;
    public String sellerHeadPortrait ;
    public String sellerShopPortrait ;
    public String sellerCompanyLogo ;
    public long sellerCompanyId ;
    public Double discount ;
    public long _id ;

    public int conditions;
    public int hasBuyQty;
    public int limitBuyQty;
    public int limitBuyPeriod;
    public int usableQty;

    public int invalidReason;//失效原因,1表示商品被下架
    public String brandName;
    public String deliveryWay;
    public String mainImageUrl;
    public Integer discountType;
    public Double salePrice;
    public int freight;
    public int brandId;

    /**
     * Returns the first non-empty of shop name, company name, nickname and user name. If all are
     * null or empty it returns sellerName unchecked, which may itself be null or empty.
     */
    public String getSellName(){
        if (!TextUtils.isEmpty(sellerShopName)){
            return sellerShopName;
        }
        if (!TextUtils.isEmpty(sellerCompanyName)) {
            return sellerCompanyName;
        }
        if (!TextUtils.isEmpty(sellerNickname)){
            return sellerNickname;
        }
        if (!TextUtils.isEmpty(sellerUserName)){
            return sellerUserName;
        }
        return sellerName;
    }

    /**
     * Prefers the shop portrait, then the company logo, and otherwise returns the head portrait
     * even when that is null.
     */
    public String getSellHead(){
        if (!TextUtils.isEmpty(sellerShopPortrait)){
            return sellerShopPortrait;
        }else if (!TextUtils.isEmpty(sellerCompanyLogo)){
            return sellerCompanyLogo;
        }
        return sellerHeadPortrait;
    }

    //商品失效原因
    public String getDownReason() {
        // Only code 1 gives the delisted message; every other value, including the default 0,
        // gives the info-updated message.
        if (invalidReason == 1) {
            return "商品已下架";
        } else {
            return "商品信息已更新";
        }
    }


    public static class SpecificationSkusBean {

        public long specificationId;
        public String name;
        public String value;
        public long productStockId;

    }

}
