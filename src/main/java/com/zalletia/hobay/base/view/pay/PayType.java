/*
 * The third-party channels a cash recharge can go through.
 */
package com.zalletia.hobay.base.view.pay;

public enum PayType {
    WEI_CHAT,
    ALIBABA
}
