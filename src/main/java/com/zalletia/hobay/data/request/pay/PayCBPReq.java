/*
 * Payment request for a trade number, with a pay type and, for family-share payments, the shared
 * wallet and its user.
 */
package com.zalletia.hobay.data.request.pay;

public class PayCBPReq {
    /**
     * tradeNUm : 1-2
     * payType : 1
     * shareWalletId : 1
     * shareWalletUserId : 1
     */
    public int payType;
    /**
     * Both boxed ids stay null for an ordinary payment and are filled for a family-share payment.
     */
    public Long shareWalletId;//当是家庭分摊时，有值
    public Long shareWalletUserId;//当是家庭分摊时，有值
    public String tradeNUm;
}
