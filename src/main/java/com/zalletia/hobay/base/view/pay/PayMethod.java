/*
 * The ways an order can be paid. Each carries the pay-type code the server uses (the same numbers
 * that OrderUtils.getPayTypeName turns into text): 1 Alipay, 2 WeChat, 3 barter coins (CBP),
 * 4 coin vouchers, 5 shared coins, 6 coins against wages, 7 cash, 11 market (cloud store) coins.
 * getCode, getType and value all return that code.
 */
package com.zalletia.hobay.base.view.pay;

public enum PayMethod {
    ALIBABA(1),
    WEI_CHAT(2),
    CBP(3),
    VOUCHER(4),
    SHARE_CBP(5),
    SHARE_WAGES_CBP(6),
    CASH(7),
    SUPER(11);

    private final int code;

    PayMethod(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The code as the payType of a pay request. */
    public int getType() {
        return code;
    }

    public int value() {
        return code;
    }
}
