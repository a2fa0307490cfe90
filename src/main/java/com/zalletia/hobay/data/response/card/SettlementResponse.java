/*
 * Models the settlement step of checkout: a delivery address, an array of order ids, and a
 * two-level list of per-seller order groups, each holding product lines with their spec values.
 * Every nested class shown here implements Serializable, because Java serialization of the tree
 * fails on any member that does not. A product line can also be built from an immediate-buy
 * detail, so a single direct purchase fits the same shape as a cart settlement.
 */
package com.zalletia.hobay.data.response.card;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean;
import com.zalletia.hobay.data.response.productdetail.BuyOrderResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 结算
 */

public class SettlementResponse implements Serializable {


    public AddressResponse receivingAddressForOrder;
    public Long[] orders;

    public List<List<OrdersShowsListBean>> ordersShowsList;

    /**
     * One seller's group: usable and unusable coupons, delivery way and freight, order quantity
     * and amounts, seller identity fields, and product lines held as a flat list, a single
     * oneProduct, or a list of lists.
     */
    public static class OrdersShowsListBean implements Serializable {


        public List<CouponDetailsBean> couponDetails;
        public List<CouponDetailsBean> unAvailableCouponDetails;
        public String messageFlag;
        public String deliveryWay;
        public int freight;

        public int tag;
        public long userId;
        public int type;
        public int orderQty;
        public double ordersAmount;
        public double payAmount;
        public String sellerName;
        public String sellerNickname;
        public String sellerHeadPortrait ;
        public String sellerUserName ;
        public String sellerCompanyName ;
        public String sellerCompanyLogo ;
        public String sellerShopName ;
        public String sellerShopPortrait;

        public long sellerUserId;
        private long sellerCompanyId;

        public List<OrdersDetailsShowListBean> ordersDetailsShowList;
        public OrdersDetailsShowListBean oneProduct;
        public List<List<OrdersDetailsShowListBean>> ordersDetailsShowLists;

        /**
         * Same fallback chain as the cart line: shop name, company name, nickname, user name, then
         * sellerName with no emptiness check.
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
         * Shop portrait first, then company logo, then the head portrait, which is returned even
         * when null.
         */
        public String getSellHead(){
            if (!TextUtils.isEmpty(sellerShopPortrait)){
                return sellerShopPortrait;
            }else if (!TextUtils.isEmpty(sellerCompanyLogo)){
                return sellerCompanyLogo;
            }
            return sellerHeadPortrait;}

    }

    /**
     * One product line in a seller group, with quantity, prices, discount settings, freight, brand
     * and its spec values.
     */
    public static class OrdersDetailsShowListBean implements Serializable {
        public String mainImageUrl;

        public long productId;
        public String productName;
        public int qty;
        public double price;
        public double salePrice;

        public Integer discountType;
        /**
         * Primitive, so an absent value reads as 0.0 rather than null, unlike the boxed
         * discountType above.
         */
        public double discount;
        public long productStockId;
        public String imageUrl;
        public String remark;
        public String deliveryWay;
        public int freight;
        public String brandName;
        public String productType;
        public int conditions;
        public List<OrdersDetailsSkuShowListBean> ordersDetailsSkuShowList;


        /**
         * Leaves every field at its Java default: null references and zero numbers.
         */
        public OrdersDetailsShowListBean() {
        }

        /**
         * Copies an immediate-buy detail field by field, with the source's orderQty becoming qty.
         * mainImageUrl and productType are not set and stay null.
         */
        public OrdersDetailsShowListBean(BuyOrderResponse.ImmediatelyBuyDetailBean resp){
            this.productId=resp.productId;
            this.qty= resp.orderQty;
            this.price=resp.price;
            this.salePrice=resp.salePrice;
            this.discountType=resp.discountType;
            this.discount=resp.discount;
            this.productName=resp.productName;
            this.productStockId=resp.productStockId;
            this.imageUrl=resp.imageUrl;
            this.remark=resp.remark;
            this.deliveryWay=resp.deliveryWay;
            this.freight=resp.freight;
            this.brandName=resp.brandName;
            this.conditions=resp.conditions;
            // Assigns the source's spec list by reference, so a later change to the list is seen
            // through both objects.
            this.ordersDetailsSkuShowList=resp.specificationSkus;
        }

    }

    /**
     * One spec name and value pair on a product line, tagged with its specificationId.
     */
    public static class OrdersDetailsSkuShowListBean implements Serializable {

        public String name;
        public String value;
        public int specificationId;


    }
}
