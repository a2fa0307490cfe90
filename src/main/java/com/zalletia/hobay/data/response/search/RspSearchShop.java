/*
 * Describes one shop in search results, with its location, follower count, sample products, and
 * certification and rank fields.
 */
package com.zalletia.hobay.data.response.search;

import android.text.TextUtils;

import java.util.List;

public class RspSearchShop {

    public long id;
    public long userId;
    private String storeName; // 商铺名字（企业店铺名字）
    public String logo;
    public String position;
    public String area;
    public String city;
    public String province;
    public int concerns;
    public List<String> purchaseList;
    public List<RspSearchedProduct> productList;
    public int storeType; // 1:企业店铺 2:个人店铺
    private String companyName; // 企业名字
    public String headPortrait;
    public String nickname;     // 代码人名字
    public String enterpriseStatus; //实名认证
    public String personalStatus;
    public int creditRank; //信用等级
    public int vipRank; // vip等级

    /**
     * Returns the first non-empty value of storeName, companyName and nickname, in that order, or
     * "" when all three are empty, so it never returns null.
     */
    public String getCompanyName() {
        if (!TextUtils.isEmpty(storeName))
            return storeName;
        if (!TextUtils.isEmpty(companyName))
            return companyName;
        if (!TextUtils.isEmpty(nickname))
            return nickname;

        return "";
    }

}
