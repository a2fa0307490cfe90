/*
 * Plain field holder for one scrolling message: shop avatar, note and shop name.
 */
package com.zalletia.hobay.data.response.together;

public class RspTgthrBarrage {

    public String shopLog;//头像
    public String note;//通过了的note
    public String shopName;//商户名称
}
