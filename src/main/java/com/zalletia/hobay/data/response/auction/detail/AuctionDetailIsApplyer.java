/*
 * Holds the server's answer to whether the user has already signed up for an auction, with a
 * status code, message and notice text.
 */
package com.zalletia.hobay.data.response.auction.detail;

/**
 * 竞拍大厅==竞拍详情==是否已报名
 */

public class AuctionDetailIsApplyer {
    /**
     * msg : succcess
     * status : 000000
     */

    public String msg;
    public String status;
    public String notice;

    @Override
    public String toString() {
        return "AuctionDetailIsApplyer{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
