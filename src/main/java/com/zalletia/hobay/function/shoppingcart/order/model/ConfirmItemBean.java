/*
 * Per-shop order row for order confirmation, holding delivery, coupon, receiver, price and status
 * fields plus its SKU lines as ConfirmSkuBean. copy builds a fresh row from part of these fields,
 * so each order gets its own selection state.
 */
package com.zalletia.hobay.function.shoppingcart.order.model;

import com.zalletia.hobay.data.response.card.SettlementResponse;
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean;

import java.util.List;

public class ConfirmItemBean {
    public String productName;//显示名称

    public String remark;
    public int deliveryType;
    public double freight;
    public double totalPrice;
    public boolean selected;

    public List<CouponDetailsBean> availableCoupons;
    public List<CouponDetailsBean> unavailableCoupons;
    public long addressId;
    public CouponDetailsBean selectedCoupon;
    public boolean expanded;

    public String receiverName;
    public String receiverPhone;
    public String deliveryTime;
    public String invoiceTitle;
    /** The seller's company, shown on the first product row of a seller. */
    public String companyName;

    public int totalCount;


    public long shopId;
    public String note;
    public long orderId;
    public int status;

    public List<ConfirmSkuBean> items;


    //给每个订单复制出一个属性
    public ConfirmItemBean copy() {
        // Fields not assigned below keep Java defaults in the copy: shopId, freight,
        // selectedCoupon, receiver fields and items stay 0, false or null.
        ConfirmItemBean item = new ConfirmItemBean();
        // The copy always starts selected, whatever the source's selected value is.
        item.selected=true;
        // The coupon lists are shared by reference, so changing a list through one row changes it
        // in every copy.
        item.availableCoupons = this.availableCoupons;
        item.unavailableCoupons = this.unavailableCoupons;
        item.deliveryType = this.deliveryType;
        item.totalPrice = this.totalPrice;
        item.remark = this.remark;
        item.addressId = this.addressId;
        item.note = this.note;
        item.totalCount = this.totalCount;
        item.status = this.status;
        // The display name comes from the first SKU only. With null or empty items, productName
        // stays null.
        if (this.items!=null&&this.items.size()>0){
            item.productName= this.items.get(0).name;
        }
        return item;
    }


    public static class ConfirmSkuBean {
        public String name;
        public int quantity;
        public double unitPrice;
        public Double originalPrice;//原价
        public Double discountPrice;//折扣价
        public Integer stock;//库存数量

        public List<SettlementResponse.OrdersDetailsSkuShowListBean> skuList;

    }
}
