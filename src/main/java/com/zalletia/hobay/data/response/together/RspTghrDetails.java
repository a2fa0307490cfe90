/*
 * Carries everything shown about one circle. This covers descriptive text and images, location,
 * time window, limits, chosen products and category ratios, recommended stores and initiators, and
 * the viewer's membership state. Nested static classes hold the list entries. isEnd compares
 * endTime with time, and isJoined reads barterCircleUserType.
 */
package com.zalletia.hobay.data.response.together;

import java.util.List;

public class RspTghrDetails {
    public long id;
    public String coverImageUrl;
    public String title;
    public String description;
    public int productNum;
    public int storeNum;
    public double lon;
    public double lat;
    public String imageUrl;
    public String areaName;
    public long startTime;
    public long endTime;
    public int status;
    public int limits;
    public String note;//原因
    public int userType;
    /**
     * type starts at 1 rather than 0.
     */
    public int type = 1;
    /**
     * 选择商品id
     */
    public List<Integer> productIds;
    /**
     * 圈子邀请通知
     */
    public String notice;
    /**
     * 平台商品选择比例
     */
    public List<ProductCategoryRatioBean> productCategoryRatio;
    /**
     * 用户选择的邀请分享圈子商家
     */
    public List<BarterCircleRecommendStoreBean> barterCircleRecommendStore;
    /**
     * 描述图
     */
    public List<DescribeImageBean> describeImage;
    /**
     * 圈子推荐商品列表
     */
    public List<BarterCircleProductImageBean> barterCircleProductImage;
    /**
     * 圈子发起人
     */
    public List<BarterCircleInitiatorBean> barterCircleInitiator;
    public long time;
    public int opened;//1是开启 0 是结束
    public String phone;//电话
    public String cityName;//城市名称
    public String provinceName;//省名称
    public String address;//圈子地址
    public int barterCircleUserType;//  1是已添加圈子 其他都是没添加的
    public int barterCircleType;//圈子类型：1、邀请制 2、审核制 3、注册制

    public static class ProductCategoryRatioBean {
        public long id;
        public double percent;
        public String categoryName;
    }

    public static class DescribeImageBean {
        public long id;
        public String sort;
        public String imageUrl;
    }

    public static class BarterCircleRecommendStoreBean {
        public long id;
        public long userId;
        public String logo;
    }

    public static class BarterCircleProductImageBean {
        public long id;
        public long productId;
        public String productImageUrl;
    }

    public static class BarterCircleInitiatorBean {
        public long id;
        public long userId;
        public String storeName;
        public String logo;
    }

    /**
     * True only when endTime is strictly before time, so both must use the same unit and clock.
     * Example: endTime 1000 and time 1500 give -500, so the circle has ended. Equal values give 0,
     * which counts as not ended.
     */
    public boolean isEnd() {
        return endTime - time < 0;
    }

    /**
     * Only code 1 counts as joined; every other value, including an unset 0, means not added.
     */
    public boolean isJoined() {
        return barterCircleUserType == 1;
    }

}
