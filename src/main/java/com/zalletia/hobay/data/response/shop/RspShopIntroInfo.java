/*
 * Groups the data for a shop introduction page: owner avatar, score bean, store information bean,
 * a follow-state code and a dispenser name.
 */
package com.zalletia.hobay.data.response.shop;

import com.zalletia.hobay.data.response.productdetail.ShopInfoBean;
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean;

public class RspShopIntroInfo {
    public String headPortrait;
    public ShopScoreBean shopscorebean;
    public ShopInfoBean storeinformation;
    public int whetherAttention;

    public String dispensersName;
}
