package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * Match result for one user: profile, VIP rank, friend request status, company and store names,
 * certification statuses as strings, purchase and category tags, and a list of products. Product
 * entries repeat the owner's userId, storeName and companyName, so each can be shown without the
 * parent object.
 */
public class MatchingInfo {

    public long userId;
    public String headPortrait;
    public String nickname;
    public String position;
    public int relationStatus;//好友申请状态
    public int vipRank;
    public String companyName;
    public String storeName;
    public String enterpriseStatus;
    public String logo;
    public String personalStatus;
    public List<String> purchaseList;
    public List<String> categoryList;
    public List<ProductListBean> productList;

    /**
     * One matched product with price, title, image, barterCircle flag and the seller's VIP rank
     * and names.
     */
    public static class ProductListBean {

        public long id;
        public String name;
        public double price;
        public String title;
        public String imageUrl;
        public int barterCircle;
        public int vipRank;
        public long userId;
        public String storeName;
        public String companyName;

    }
}
