/*
 * Collects the query for a product search: paging, current location, keyword, category, region,
 * price range and one sort order.
 */
package com.zalletia.hobay.data.response.search;

public class ReqSearchProductParamInfo {


    public String sourceType;// 来源

    /**
     * Paging starts at page 1 with 10 results per page.
     */
    public int currentPage = 1;
    public int pageSize = 10;

    public String currentLocation;
    public Double currentLat;
    public Double currentLon;

    public String keyword;// 搜索内容
    public String category3Name;// 搜索分类
    public String province;// 省份
    public String city;// 城市

    public String createSort;// 上新排序
    public String popularitySort; // 人气排序
    public String priceSort;// 价格排序

    public Double minPrice;//最小价格
    public Double maxPrice;// 最大价格

    /**
     * Each sort setter clears the other two, so after any of them only that one sort field is set.
     * sortDefault clears all three.
     */
    public void setCreateSort(String createSort) {
        this.createSort = createSort;
        this.popularitySort = null;
        this.priceSort = null;
    }

    public void setPopularitySort(String popularitySort) {
        this.popularitySort = popularitySort;
        this.createSort = null;
        this.priceSort = null;
    }

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
        this.popularitySort = null;
        this.createSort = null;
    }

    public void sortDefault() {
        this.popularitySort = null;
        this.createSort = null;
        this.priceSort = null;
    }
}
