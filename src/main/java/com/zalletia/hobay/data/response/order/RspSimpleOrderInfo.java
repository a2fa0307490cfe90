/*
 * Simplified order summary: seller and buyer identity fields, amounts and status codes, line items
 * with SKU attributes, and a coupon. Its getters pick display values by falling back across
 * fields. For the buyer, surname comes before nickname; for the seller, company data comes before
 * personal data. Line items implement MultiItemEntity, so one list adapter can render them by a
 * per-item type.
 */
package com.zalletia.hobay.data.response.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RspSimpleOrderInfo   {



    /**
     * id : 325
     * orderNum : 15226901782s4zk
     * tradeNum : 46f4op2q0n9b12g26fjazjl87151
     * payAmount : 0.53
     * ordersAmount : 0.01
     * payStatus : 10
     * type : 1
     * userId : 618
     * buyerSurname : null
     * orderStatus: 20,
     * updateTime: 1523436806000,
     * sellerUserId: 1,
     * orderQty: 1
     * sellerCompanyLogo: null,
     * sellerHeadPortrait: null
     */


    //发件方公司名称
    public  String sellerName;
    //发件人昵称
    public String sellerNickname;
    //发件人 用户名
    public String sellerUserName;
    //发件人公司id
    public long sellerCompanyId;
    //发件方公司名称
    public String sellerCompanyName;
    //公司logo
    public String sellerCompanyLogo;
    //发件人头像
    public String sellerHeadPortrait;
    //发件人id
    public long sellerUserId;
    //收件人 姓名
    public String buyerName;

    //收件人昵称
    public String buyerNickname;
    //收件人 用户名
    public String buyerUserName;
    //收件人头像
    public String buyerHeadPortrait;
    //收件人 pu姓名
    public String buyerSurname;

    public long id;
    public long sourceId;
    public String orderNum;
    public String tradeNum;
    /**
     * payAmount and ordersAmount are primitive here, so they read 0 rather than null when unset.
     */
    public double payAmount;
    public double ordersAmount;
    //0待支付，1拍卖中，2团购中，4已取消，8订单超时未支付，10已支付，20已发货，30已完成
    public int payStatus;
    //类型（0、系统商品，1、拍卖商品; 2、团购商品; 22、特价商品;3、固定详即商品 ）
    public int type;
    //下单人id
    public long userId;
    //订单状态
    public int orderStatus;
    //最后一次支付时间
    public long updateTime = -1;
    //订单数量
    public int orderQty;
    public int cancelType;//0、取消退还平台，1取消退还商家

    //增加支付类型（支付宝：2、微信：3、银联：4）
    public int payType;


    //0未评，1已评
    public int evaluation;

    //订单商品详细集合
    public List<OrdersDetailsForShowsBean> ordersDetailsForShows;
    public int sepcial;//1为拍卖 2为团购
    //物流单号
    public String logisticsNum;
    //快递单号
    public String companyNum;
    //收件人
    public String name;
    //商家优惠券信息
    public SmallCouponBean smallCoupon;

    public static class SmallCoupon {
        public double amount;
        public long couponUserId;
        public long id;

        @Override
        public String toString() {
            return "SmallCoupon{" +
                    "amount=" + amount +
                    ", couponUserId=" + couponUserId +
                    '}';
        }
    }

    /**
     * Line item with primitive price and discount fields, so none of them can be null; there is no
     * discount calculation on this type.
     */
    public static class OrdersDetailsForShowsBean implements MultiItemEntity {
        //商品id
        public long productId;
        //商品数量
        public int qty;
        //价格
        public double price;
        //商品价格
        public double productPrice;
        //商品名称
        public String productName;
        //订单详情Id
        public long ordersId;
        //sku主键Id
        public long productStockId;
        //图片路径
        public String imageUrl;
        public String description;
        //消费特权id
        public int cardType;
        //优惠券id
        public double discount;
        //优惠类型 0、正常 1、折扣 2、指定价格
        public int discountType;
        //购买优惠券的价格
        public double salePrice;
        //sku属性
        public List<OrdersDetailsSkuForShowsBean> ordersDetailsSkuForShows;
        public long id;

        /**
         * Defaults to 2 until setItemType changes it; getItemType reports the current value for
         * MultiItemEntity.
         */
        private int itemType = 2;

        /*详情底部的内容*/
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    public static class OrdersDetailsSkuForShowsBean {
        //属性值
        public String value;
        //属性名称
        public String name;
        public long ordersDetailsId;
        //属性id
        public long specificationId;
        public long id;
    }

    /**
     * Type of the smallCoupon field, holding amount, couponUserId and id.
     */
    public static class SmallCouponBean {
        public double amount;
        public double couponUserId;
        public long id;
    }

    public String getBuyNIck() {
        // A non-empty buyerSurname is returned as is; otherwise buyerNickname, which may itself be
        // null or empty. This is the reverse order from OrdersDetailBean, and nothing is appended.
        if (android.text.TextUtils.isEmpty(buyerSurname)) {
            return buyerNickname;
        }
        return buyerSurname;
    }

    public String getSellerName() {
        // Company name first, then nickname, otherwise null. sellerName and sellerUserName are not
        // consulted.
        if (!android.text.TextUtils.isEmpty(sellerCompanyName)) {
            return sellerCompanyName;
        } else if (!android.text.TextUtils.isEmpty(sellerNickname)) {
            return sellerNickname;
        } else {
            return null;
        }
    }

    public String getSellersHeader() {
        // Company logo first, then head portrait, otherwise null.
        if (!android.text.TextUtils.isEmpty(sellerCompanyLogo)) {
            return sellerCompanyLogo;
        } else if (!android.text.TextUtils.isEmpty(sellerHeadPortrait)) {
            return sellerHeadPortrait;
        } else {
            return null;
        }
    }
}
