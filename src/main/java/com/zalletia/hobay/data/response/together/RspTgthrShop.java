/*
 * Plain holder for a circle shop, where isValid treats only valid == 1 as usable.
 */
package com.zalletia.hobay.data.response.together;

public class RspTgthrShop {
    public long userId;
    public int valid;//1 可用
    public String shopLogo;//:商户logo 头像
    public String shopName;//:商户名称

    public boolean isValid() {
        return valid == 1;
    }

}
