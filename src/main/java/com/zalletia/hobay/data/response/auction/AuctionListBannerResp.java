/*
 * Holds the auction list header: one featured banner, a list of further banners, and totals for
 * products, users and amount.
 */
package com.zalletia.hobay.data.response.auction;

import java.util.List;

public class AuctionListBannerResp {

    /**
     * auctionOlBanner : {"imageUrl":"test","bannerJumpType":"test","auctionOlProductId":12,"jumpUrl":"test"}
     * totalProducts : 150
     * checkStatusetCheckStatus : 1
     * bannerInAuctionList : [{"imageUrl":"test","bannerJumpType":"test","auctionOlProductId":12,"jumpUrl":"test"}]
     * id : 8
     * totalUsers : 0
     * totalAmount : 905201480.0
     */

    public AuctionOlBannerBean auctionOlBanner;
    public int totalProducts;
    public int checkStatusetCheckStatus;
    public long id;
    public int totalUsers;
    /**
     * A double, so a total such as 905201480.0 can carry fractional amounts.
     */
    public double totalAmount;
    /**
     * Uses the same element type as auctionOlBanner, so the single banner and the list entries are
     * read the same way.
     */
    public List<AuctionOlBannerBean> bannerInAuctionList;

    public static class AuctionOlBannerBean {
        /**
         * imageUrl : test
         * bannerJumpType : test
         * auctionOlProductId : 12
         * jumpUrl : test
         */

        public String imageUrl;
        public String bannerJumpType;
        public long auctionOlProductId;
        public String jumpUrl;
    }
}
