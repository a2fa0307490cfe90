/*
 * Models an order detail: buyer and seller fields, amounts, status codes, line items, flow
 * entries, a coupon and special-exchange fees. Helper methods turn raw codes into answers. The
 * sepcial field selects auction, group buy, haggle or swap; orderStatus selects awaiting payment;
 * sellerAgentType selects agent. Display getters return the first non-empty name or avatar from an
 * ordered list of fallbacks. getOrderId and getTotalPayAmount fall back to id and payAmount when
 * their own field is unset. Equality compares id only, and the nested line-item type computes
 * discounted prices through TextFormatUtils.
 */
package com.zalletia.hobay.data.response.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class OrdersDetailBean {

    //商家优惠券信息
    public SmallCoupon smallCoupon;
    /**
     * Private; read only through getTotalPayAmount, which falls back to payAmount while this is
     * null.
     */
    private Double totalPayAmount;
    public long id;
    /**
     * Private; 0 means unset, and getOrderId then returns id instead.
     */
    private long orderId;
    public String orderNum;
    public String tradeNum;
    /**
     * Boxed, so it may be null; getSwapPrice and getTotalPayAmount can pass that null on.
     */
    public Double payAmount;
    public double ordersAmount;
    //0待支付，1拍卖中，2团购中，4已取消，8订单超时未支付，10已支付，20已发货，30已完成
    public int payStatus;
    //订单类型
    public int type;
    public long userId;
    public String buyerNickname;
    /**
     * Private; returned unchanged by getBuyerHeader.
     */
    private String buyerHeadPortrait;
    public String buyerPhone;
    /**
     * Private; used only by getBuyNIck as the fallback after buyerNickname.
     */
    private String buyerSurname;

    /**
     * 特殊兑换信息
     */
    public SwapOrdersFees swapOrdersFees;
    public String productType;

    /**
     * 终止交易原因
     */
    public int cancelType;

    //是否是代理商下的买单
    public boolean hasBindAgent;

    /* -1、没有取消订单
     *  0、取消只退还平台
     *  1、取消退还只给商家
     */

    @Override
    public boolean equals(Object o) {
        // Identity check first, so comparing an object with itself returns true without reading
        // any field.
        if (o == this) {
            return true;
        }
        if (o == null) {
            // For null this defers to Object.equals, which returns false for a null argument.
            return super.equals(o);
        }
        // Objects that are not OrdersDetailBean are unequal; subclasses pass this check.
        if (!(o instanceof OrdersDetailBean)) {
            return false;
        }
        OrdersDetailBean bean = (OrdersDetailBean) o;
        // Equality rests on id alone: two beans with id 7 are equal even when their amounts or
        // statuses differ.
        return id == bean.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * 是否是代理商
     */
    public boolean isAgent() {

        // Agent status holds for sellerAgentType 4, 5 or 7 only; any other code, such as 6 or 0,
        // returns false.
        return sellerAgentType == 4 || sellerAgentType == 5 || sellerAgentType == 7;
    }

    public long getBuyOrderId() {

        // Returns the nested swapOrder's id, or -1 when no swapOrder is attached, so -1 means no
        // linked order.
        if (swapOrder != null) {
            return swapOrder.id;
        }
        return -1;
    }

    public long getFirstProductId() {

        // Guards against a null or empty list; returns the first item's productId, otherwise 0.
        if (ordersDetailsForShows != null && ordersDetailsForShows.size() > 0) {
            return ordersDetailsForShows.get(0).productId;
        }
        return 0;
    }

    public Double getSwapPrice() {

        // Swap orders (sepcial 40 or 41) report ordersAmount, autoboxed to a Double; all others
        // report payAmount, which may be null.
        if (isSwap()) {
            //兑换兑卖
            return ordersAmount;
        } else {
            return payAmount;
        }
    }

    /**
     * 特殊兑换
     */

    public OrdersDetailBean swapOrder;

    public boolean isSwap() {

        // Codes 40 and 41 both count as swap. The same field marks auction with 1, group buy with
        // 2 and haggle with 22.
        return sepcial == 40 || sepcial == 41;
    }

    /**
     * 是否是等待付款
     */
    public boolean isPayState() {

        // Awaiting payment means orderStatus 1 or 40; every other value, including the default 0,
        // returns false.
        return this.orderStatus == 1 || orderStatus == 40;
    }

    /**
     * updateTime and countTime start at -1 rather than 0 until assigned.
     */
    public long updateTime = -1;
    /**
     * Boxed, unlike updateTime, so it can be null.
     */
    public Long createTime;
    public long countTime = -1;
    //买家是否已付款
    public int payType = -1;

    public String addressDetails;
    public String areaName;
    public String cityName;
    /**
     * The code tested by isAgent.
     */
    public int sellerAgentType;
    public String provinceName;

    public String sellerNickname;
    public long sellerUserId;
    public String sellerCompanyName;
    public String sellerCompanyLogo;
    public String sellerPhone;
    public String sellerHeadPortrait;
    public long sellerShopId;

    //商品数量(购物车详情时返回的数量)
    public int orderQty;
    public int freight;
    public long shareWalletUserId;

    //增加支付类型（支付宝：2、微信：3、银联：4）
    public String qrCode;

    public String note;
    //订单流水集合
    public List<OrderDataInfo> orderFlows;
    /**
     * Line items; getFirstProductId reads only the first entry.
     */
    public List<OrdersDetailsForShowsBean> ordersDetailsForShows;
    /**
     * isSwap also tests this field for 40 and 41, and isHaggle for 22.
     */
    public int sepcial;//1为拍卖 2为团购

    public String logisticsNum;
    public String logisticsCompany;
    public String companyNum;
    //收件人
    public String name;
    //收件人手机号
    public String telephone;
    public String message;
    /**
     * Tested by isPayState for 1 and 40.
     */
    public int orderStatus;

    public String orderStateText;

    //0-订单生成未支付，1-换值后待支付，2-换值后已完成交易；（兑换时才用）
    public int evaluation;


    /**
     * Each of these three checks one sepcial code: 1 auction, 2 group buy, 22 haggle.
     */
    public boolean isAuction() {

        return sepcial == 1;
    }

    public boolean isTgthr() {

        return sepcial == 2;
    }

    public boolean isHaggle() {

        return sepcial == 22;
    }

    public boolean payed() {

        // 10 paid, 20 shipped and 30 completed; the codes below 10 are not paid yet.
        return payStatus >= 10;
    }

    public String getBuyNIck() {

        // A non-empty nickname wins. Otherwise a non-empty surname is returned with 总 appended, so
        // surname X yields X总. With neither, the result is an empty string, never null.
        if (!TextUtils.isEmpty(buyerNickname)) {
            return buyerNickname;
        } else if (!TextUtils.isEmpty(buyerSurname)) {
            return buyerSurname + "总";
        }
        return "";
    }

    public String getBuyerHeader() {

        return buyerHeadPortrait;
    }

    public String getSellerName() {

        // Fallback order is shop name, company name, nickname, then an empty string.
        // TextUtils.isEmpty counts null and zero length as empty, so a shop name made of spaces
        // still wins.
        if (!TextUtils.isEmpty(sellerShopName)) {
            return sellerShopName;
        } else if (!TextUtils.isEmpty(sellerCompanyName)) {
            return sellerCompanyName;
        } else if (!TextUtils.isEmpty(sellerNickname)) {
            return sellerNickname;
        }
        return "";
    }

    public String getSellersHeader() {

        // Fallback order is shop portrait, company logo, personal head portrait. Unlike
        // getSellerName, this returns null rather than an empty string when all three are empty.
        if (!TextUtils.isEmpty(sellerShopPortrait)) {
            return sellerShopPortrait;
        } else if (!TextUtils.isEmpty(sellerCompanyLogo)) {
            return sellerCompanyLogo;
        } else if (!TextUtils.isEmpty(sellerHeadPortrait)) {
            return sellerHeadPortrait;
        }
        return null;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    //未设置时使用订单id
    public long getOrderId() {
        // With orderId 0 and id 326 this returns 326; any non-zero orderId is returned as is.
        return orderId == 0 ? id : orderId;
    }

    //未设置时使用支付金额
    public Double getTotalPayAmount() {
        // Returns payAmount while totalPayAmount is null, so the result can still be null when
        // both are.
        return totalPayAmount == null ? payAmount : totalPayAmount;
    }

    public void setTotalPayAmount(Double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    /**
     * Private with no setter shown; getSellerName and getSellersHeader check these two first.
     */
    private String sellerShopName;
    private String sellerShopPortrait;

    /**
     * One line item of the order, usable as a multi-type list entry whose type is held in
     * itemType.
     */
    public static class OrdersDetailsForShowsBean implements MultiItemEntity {

        /**
         * productId : 1
         * qty : 1
         * price : 1
         * productPrice : 1.00
         * status : 8
         * ordersId : 1
         * productStockId : 1
         * imageUrl : group1/M00/00/04/rB6PtVyZeziADVFxAABgu83Glc4653.jpg
         * remark : null
         * virtual : 实物
         * deliveryWay : 物流配送
         * freight : 0
         * conditions : 5
         * brandId : 1
         * brandName : 1
         * cardType : 0
         * discount : 8.00
         * salePrice : 0.00,
         * discountType : 0,
         * description
         */


        public double salePrice;
        /**
         * The fixed price getDPrice returns for discountType 2.
         */
        public long productId;
        public int qty;
        /**
         * Boxed prices, so either may be null.
         */
        public Double price;
        public Double productPrice;
        public int status;
        public String productName;
        public long ordersId;
        public int productStockId;
        public String imageUrl;
        public Object remark;
        public String virtual;//virtual : 实物
        public String deliveryWay;
        public int freight;
        public int conditions;
        public long brandId;
        public String brandName;
        public int cardType;
        /**
         * On a ten-point scale: getDPrice multiplies it by 0.1, so 8.00 means 80 percent of the
         * amount.
         */
        public Double discount;
        /**
         * Boxed; null makes getDPrice return null before any switch is reached.
         */
        public Integer discountType;
        public String description;
        public String productType;
        /**
         * 消费特权的情况 空数组 表示不满足
         */
        public long id;
        public List<SkuInfo> ordersDetailsSkuForShows;

        /**
         * Defaults to 2 until setItemType changes it; getItemType reports the current value.
         */
        private int itemType = 2;

        @Override
        public String toString() {
            return "OrdersDetailsForShowsBean{" +
                    "productId=" + productId +
                    ", qty=" + qty +
                    ", price=" + price +
                    ", productPrice=" + productPrice +
                    ", status=" + status +
                    ", productName='" + productName + '\'' +
                    ", ordersId=" + ordersId +
                    ", productStockId=" + productStockId +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", remark=" + remark +
                    ", virtual='" + virtual + '\'' +
                    ", deliveryWay='" + deliveryWay + '\'' +
                    ", freight=" + freight +
                    ", conditions=" + conditions +
                    ", brandId=" + brandId +
                    ", brandName='" + brandName + '\'' +
                    ", cardType=" + cardType +
                    ", discount=" + discount +
                    ", salePrice=" + salePrice +
                    ", discountType=" + discountType +
                    ", description='" + description + '\'' +
                    ", ordersDetailsSkuForShows=" + ordersDetailsSkuForShows +
                    '}';
        }

        /**
         * 优惠价格-0正常 1折扣 2指定价格
         * discountType: 0-正常 1-折扣 2-指定价格
         * discount: 8.00,
         * salePrice: 0.00,
         *
         * @param amount 原价
         * @return 优惠后的价格，无法计算时为 null
         */
        public Double getDPrice(Double amount) {

            // Returns early on null because switching on a null Integer would unbox it and throw
            // NullPointerException.
            if (discountType == null) {
                return null;
            }
            switch (discountType) {
                // Type 0 (normal pricing) yields null, the same as an unknown type.
                case 0:
                    return null;
                case 1:
                    // Type 1 needs both discount and amount; if either is null the result is null.
                    if (discount == null) {
                        return null;
                    }
                    if (amount == null) {
                        return null;
                    }
                    // For discount 8.00 and amount 50: 8.00 × 0.1 = 0.8, then multiplyPrecise(0.8,
                    // 50) gives 40.
                    return TextFormatUtils.multiplyPrecise(discount * 0.1, amount);
                case 2:
                    // Type 2 ignores amount and returns salePrice, autoboxed, even when it is 0.
                    return salePrice;
                default:
                    // Any other discount code gives null.
                    return null;
            }
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {

            return itemType;
        }
    }

    /**
     * One SKU attribute pair, such as name 颜色 with value 红色 in the sample; toString prints only
     * value and name.
     */
    public static class SkuInfo {
        /**
         * value : 红色
         * name : 颜色
         */
        public String value;
        public String name;
        public long ordersDetailsId;
        public long specificationId;
        public long id;

        @Override
        public String toString() {
            return "SkuInfo{" +
                    "value='" + value + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints most fields for debugging. The private orderId and totalPayAmount appear as
        // stored, not as the fallback values their getters return.
        return "OrdersDetailBean{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", orderNum='" + orderNum + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", payAmount=" + payAmount +
                ", totalPayAmount=" + totalPayAmount +
                ", ordersAmount=" + ordersAmount +
                ", payStatus=" + payStatus +
                ", type=" + type +
                ", userId=" + userId +
                ", buyerNickname='" + buyerNickname + '\'' +
                ", buyerHeadPortrait='" + buyerHeadPortrait + '\'' +
                ", buyerPhone='" + buyerPhone + '\'' +
                ", orderStatus=" + orderStatus +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", sellerUserId=" + sellerUserId +
                ", sellerNickname='" + sellerNickname + '\'' +
                ", sellerCompanyName='" + sellerCompanyName + '\'' +
                ", sellerPhone='" + sellerPhone + '\'' +
                ", sellerHeadPortrait='" + sellerHeadPortrait + '\'' +
                ", sellerCompanyLogo='" + sellerCompanyLogo + '\'' +
                ", orderQty=" + orderQty +
                ", freight=" + freight +
                ", payType=" + payType +
                ", qrCode='" + qrCode + '\'' +
                ", shareWalletUserId=" + shareWalletUserId +
                ", note='" + note + '\'' +
                ", orderFlows=" + orderFlows +
                ", ordersDetailsForShows=" + ordersDetailsForShows +
                ", sepcial=" + sepcial +
                ", logisticsNum='" + logisticsNum + '\'' +
                ", logisticsCompany='" + logisticsCompany + '\'' +
                ", companyNum='" + companyNum + '\'' +
                ", name='" + name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", message='" + message + '\'' +
                ", cancelType=" + cancelType +
                ", evaluation=" + evaluation +
                ", smallCoupon=" + smallCoupon +
                '}';
    }

    /**
     * One entry of orderFlows; show decides whether it is displayed.
     */
    public static class OrderDataInfo {
        public long orderId;
        //1微信，2支付宝，3无需支付
        //支付宝：2、微信：3
        public int payType;
        public String tradeNo;
        public long userId;
        public String note;
        public String reason;
        /**
         * Boxed, so it may be null.
         */
        public Long createTime;
        //终止原因
        public int cancelType;
        //日志状态
        public int status;
        //支付倒计时
        public long delay;
        public long id;
        //是否展示
        public int isShow = 1;

        public boolean show() {
            // Shown only when status is not 8, 20 or 30, delay is exactly 0 and isShow is 1. For
            // example, status 10 with delay 0 is shown, while any non-zero delay hides the entry.
            return status != 30 && delay == 0 && status != 20 && status != 8 && isShow == 1;
        }

        @Override
        public String toString() {
            return "OrderDataInfo{" +
                    "orderId=" + orderId +
                    ", payType=" + payType +
                    ", tradeNo='" + tradeNo + '\'' +
                    ", userId=" + userId +
                    ", note='" + note + '\'' +
                    ", reason='" + reason + '\'' +
                    ", createTime=" + createTime +
                    ", cancelType=" + cancelType +
                    ", status=" + status +
                    ", delay=" + delay +
                    '}';
        }
    }

    /**
     * 商家优惠券
     */
    public static class SmallCoupon {
        public double amount;
        public long couponUserId;
        public long id;
        //2-商家，3消费特权
        public int scope;

        @Override
        public String toString() {
            // Prints only amount and couponUserId; id and scope are left out.
            return "SmallCoupon{" +
                    "amount=" + amount +
                    ", couponUserId=" + couponUserId +
                    '}';
        }

        public boolean isCbpCoupon() {
            // Only scope 3 marks a consumption-privilege coupon; 2 and every other value return
            // false.
            return scope == 3;
        }
    }

    /**
     * 兑换手续费明细
     */
    public static class SwapOrdersFees {
        /**
         * cashFee : 0.0
         * cbpFee : 1.0
         * riskBond : 18.0
         */

        public double cashFee;
        /**
         * All three fees are primitive doubles, so they are never null and start at 0.0.
         */
        public double cbpFee;
        public double riskBond;
    }
}
