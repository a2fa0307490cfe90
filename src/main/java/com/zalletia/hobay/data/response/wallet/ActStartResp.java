/*
 * Response that holds the address used to build a QR code.
 */
package com.zalletia.hobay.data.response.wallet;

/**
 * 开通虚拟会员支付宝
 */

public class ActStartResp {
    public String imgUrl;//生成二维码地址
}
