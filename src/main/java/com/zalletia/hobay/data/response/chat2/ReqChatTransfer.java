/*
 * Request body for a chat transfer: the receiving seller, an optional shared wallet to pay from,
 * the amount, a note and the payment type.
 */
package com.zalletia.hobay.data.response.chat2;

public class ReqChatTransfer {

    public String note;
    public Long sellerUserId;
    public String sellerUserIdEncrypt;
    public Long shareWalletUserId;
    public Long shareWalletId;

    /**
     * Values for payType; payType is a boxed Integer, so it can also be left null.
     */
    public static final int CBP = 3;
    public static final int CARD = 4;
    public static final int FAMILY = 5;
    public static final int WAGES = 6;


    public Integer payType;
    public Integer sepcial;
    public double paymentAmount;
}
