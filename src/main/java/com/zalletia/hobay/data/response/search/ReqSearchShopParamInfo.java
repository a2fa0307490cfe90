/*
 * Collects the query for a shop search: paging, location, keyword, certification and shop type
 * filters, region and one sort order.
 */
package com.zalletia.hobay.data.response.search;

public class ReqSearchShopParamInfo {

    public static final int AUTH_PERSONAL = 1;// 个人认证
    public static final int AUTH_COMPANY = 2;// 企业认证
    public static final int AUTH_OTHER = 4;// 其他认证

    /* 1:企业店铺 2:个人店铺 */
    public static final int FILTER_COMPANY = 1;// 企业
    public static final int FILTER_SHOP = 2;// 个人


    public int currentPage = 1;
    public int pageSize = 10;

    public String currentLocation;
    public Double currentLat;
    public Double currentLon;

    public String keyword;// 搜索商家内容
    public Integer certifyType;// 实名认证
    public Integer searchType;// 搜索类型
    public String province;// 省份
    public String city;// 城市

    public String creditScoreSort;// 信用排序
    public String concernsSort;// 关注人数排序


    public void sortDefault() {
        this.concernsSort = null;
        this.creditScoreSort = null;
    }

    /**
     * Sets the credit sort and clears the follower sort. setFocusSort does the reverse, so after
     * either call only one of the two is set.
     */
    public void setCreditSort(String sort) {
        this.creditScoreSort = sort;
        this.concernsSort = null;
    }

    public void setFocusSort(String sort) {
        this.concernsSort = sort;
        this.creditScoreSort = null;
    }


}
