/*
 * One bill or order payment record: order and trade numbers, amounts, status codes, buyer and
 * seller identity, fees and display strings. getSellName and getSellHead choose the seller label
 * and image to show by falling back through shop, company and personal fields, and toString dumps
 * every field for logging.
 */
package com.zalletia.hobay.data.response.me.assets;

import android.text.TextUtils;

public class BillResp {

    public long id;
    public String orderNum;
    public String tradeNum;
    public double payAmount;
    public double ordersAmount;
    public int payStatus;
    public int type;
    public long userId;
    public String buyerName;
    public String buyerNickname;
    public String buyerUserName;
    public String buyerPhone;
    public String buyerHeadPortrait;
    public int orderStatus;
    public long createTime;
    public long updateTime;
    public long sourceId;
    public long sellerUserId;
    public String sellerUserName;
    public String sellerName;
    public String sellerNickname;
    public String sellerPhone;
    public String sellerHeadPortrait;
    public long sellerCompanyId;
    public String sellerCompanyName;
    public String sellerShopName;
    public String sellerShopPortrait;
    public String sellerCompanyLogo;
    public int orderQty;
    /**
     * 运费
     */
    public String freight;
    public int payType;
    public int cancelType;
    public String qrCode;
    public long shareWalletUserId;
    /**
     * cbpFee, commissionFee and cashFee are boxed Doubles, so they can be null when absent, and
     * unboxing them without a check throws NullPointerException.
     */
    public Double cbpFee;
    /**
     * 佣金
     */
    public Double commissionFee;
    public Double cashFee;

    public String note;
    public String showType;
    public String showState;

    /**
     * Returns the first non-empty of shop name, company name, nickname and user name, in that
     * order; if all are null or empty it returns sellerName unchecked, which may itself be null.
     * Example: with no shop name but a company name "A", it returns "A" even when a nickname is
     * also set.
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
     * Same fallback for the image: shop portrait, then company logo, then the personal head
     * portrait returned unchecked, so the result can be null or empty.
     */
    public String getSellHead() {
        if (!TextUtils.isEmpty(sellerShopPortrait)) {
            return sellerShopPortrait;
        }
        if (!TextUtils.isEmpty(sellerCompanyLogo)) {
            return sellerCompanyLogo;
        }
        return sellerHeadPortrait;
    }
    /**
     * Lists every field and quotes the strings, so a null string prints as 'null' inside quotes; a
     * new field shows here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "BillResp{" +
                "id=" + id +
                ", orderNum='" + orderNum + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", payAmount=" + payAmount +
                ", ordersAmount=" + ordersAmount +
                ", payStatus=" + payStatus +
                ", type=" + type +
                ", userId=" + userId +
                ", buyerName='" + buyerName + '\'' +
                ", buyerNickname='" + buyerNickname + '\'' +
                ", buyerUserName='" + buyerUserName + '\'' +
                ", buyerPhone='" + buyerPhone + '\'' +
                ", buyerHeadPortrait='" + buyerHeadPortrait + '\'' +
                ", orderStatus=" + orderStatus +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", sourceId=" + sourceId +
                ", sellerUserId=" + sellerUserId +
                ", sellerUserName='" + sellerUserName + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", sellerNickname='" + sellerNickname + '\'' +
                ", sellerPhone='" + sellerPhone + '\'' +
                ", sellerHeadPortrait='" + sellerHeadPortrait + '\'' +
                ", sellerCompanyId=" + sellerCompanyId +
                ", sellerCompanyName='" + sellerCompanyName + '\'' +
                ", sellerShopName='" + sellerShopName + '\'' +
                ", sellerShopPortrait='" + sellerShopPortrait + '\'' +
                ", sellerCompanyLogo='" + sellerCompanyLogo + '\'' +
                ", orderQty=" + orderQty +
                ", freight='" + freight + '\'' +
                ", payType=" + payType +
                ", cancelType=" + cancelType +
                ", qrCode='" + qrCode + '\'' +
                ", shareWalletUserId=" + shareWalletUserId +
                ", cbpFee=" + cbpFee +
                ", commissionFee=" + commissionFee +
                ", cashFee=" + cashFee +
                ", note='" + note + '\'' +
                ", showType='" + showType + '\'' +
                ", showState='" + showState + '\'' +
                '}';
    }
}
