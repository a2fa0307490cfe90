/*
 * Response describing a chat transfer as an order record: buyer and seller identities, amounts,
 * order and pay status, order and trade numbers, and timestamps. It is a plain holder with public
 * fields and no logic, filled by whatever reads the response.
 */
package com.zalletia.hobay.data.response.chat2;

public class RspChatTransfer {
    /**
     * _id and id are separate fields and are kept as received.
     */
    public long _id;
    public String buyerHeadPortrait;
    public String buyerName;
    public String buyerNickname;
    public String buyerPhone;
    public String buyerSurname;
    public String buyerUserName;
    public int cancelType;
    public long createTime;
    public int evaluation;
    public int freight;
    public long id;
    public String note;
    public String orderNum;
    public long orderQty;
    public int orderStatus;
    public double ordersAmount;
    public double payAmount;
    public int payStatus;
    public int payType;
    public int sellerCompanyId;
    public String sellerCompanyLogo;
    public String sellerCompanyName;
    public String sellerHeadPortrait;
    public String sellerName;
    public String sellerNickname;
    public String sellerPhone;
    public String sellerSurname;
    public long sellerUserId;
    public String sellerUserName;
    public long updateTime;
    public long userId;
    public int type;
    public String tradeNum;
    public String qrCode;
    public long shareWalletUserId;
    /**
     * Same spelling as the sepcial field sent in ReqChatTransfer.
     */
    public int sepcial;
    public long sourceId;
    public String message;
}
