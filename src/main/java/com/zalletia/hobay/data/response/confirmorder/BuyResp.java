/*
 * Result of preparing an immediate purchase: the items to buy, freight, usable and unusable
 * coupons, buyer and seller details, amounts and the SKU-quantity pairs. Two helpers pick the
 * seller's display name and image by walking fallback chains that prefer shop data, then company
 * data, then personal data. The class and its item bean are Serializable, so the whole object can
 * travel as one value. For Java serialization to succeed, the SKUInfo and settlement SKU objects
 * held in its lists must be serializable too.
 */
package com.zalletia.hobay.data.response.confirmorder;

import android.text.TextUtils;

import com.zalletia.hobay.data.request.cart.SKUInfo;
import com.zalletia.hobay.data.response.card.SettlementResponse;

import java.io.Serializable;
import java.util.List;

public class BuyResp  implements Serializable {
 public List<BatchImmediatelyBuyDetailsBean> batchImmediatelyBuyDetails;
public int freight;
public List<CouponDetailsBean> couponDetails;
public List<CouponDetailsBean> unAvailableCouponDetails;
public String buyerHeadPortrait;
public long userId; public String buyerUserName;
public String buyerName; public String buyerNickname; public String buyerPhone;
 public long sellerUserId;
public String sellerShopPortrait;
public String sellerCompanyLogo; public String sellerShopName;
public String sellerCompanyName; public String sellerNickname;
public String sellerHeadPortrait; public String sellerUserName; public String sellerName;
public String sellerPhone;
public double ordersAmount;
 public double payAmount;
 public  List<SKUInfo> productStockIdAndNums;
 public int type;
 public int barterCircle;
 public int barterCircleId;
    public long sellerCompanyId;

    /**
     * Returns the first non-empty value among shop name, company name, nickname and user name. If
     * all of them are empty, it returns sellerName, which may itself be null or empty. Example: an
     * empty shop name and a set companyName give companyName.
     */
    public String getSellName() {
        if (!TextUtils.isEmpty(sellerShopName)) {
            return sellerShopName;
        }
        if (!TextUtils.isEmpty(sellerCompanyName)) {
            return sellerCompanyName;
        }

        if (!TextUtils.isEmpty(sellerNickname)) {
            return sellerNickname;
        }
        if (!TextUtils.isEmpty(sellerUserName)) {
            return sellerUserName;
        }
        return sellerName;
    }

    /**
     * Image fallback: the shop portrait, then the company logo, then the seller's own head
     * portrait, which is returned even when it is empty.
     */
    public String getSellHead() {
        if(!TextUtils.isEmpty(sellerShopPortrait)){
            return sellerShopPortrait;
        }
        if(!TextUtils.isEmpty(sellerCompanyLogo)){
            return sellerCompanyLogo;
        }
        return sellerHeadPortrait;
    }


    public static class BatchImmediatelyBuyDetailsBean implements Serializable {

        public int cardType;  //1货款卡种，2返点卡种
        public Integer discountType;  //后端返回的商品折扣
        public Double discount;    //折扣
        public double price;
        public String brandName;
        public double salePrice;
        public double productPrice;
        public String remark;
        public String productType;
        public long productId;
        public String productName;
        public long productStockId;
        public String mainImageUrl;
        public int orderQty;
        public String imageUrl;
        public int usableQty;  //可用库存
        public int putaway;
        public String deliveryWay;
        public int conditions;
        public long sellerUserId;
        public List<SettlementResponse.OrdersDetailsSkuShowListBean> specificationSkus;
        public int type;

        public int status;

        public String description;
        public int freight;
    }
}
