/*
 * Holds the reply that names the current highest bidder, using the same five fields as
 * ObtainResultResp but with no toString.
 */
package com.zalletia.hobay.data.response.auction.hall;

/**
 * 获取最高出价人
 */

public class OfferLeadResp {
    /**
     * currentTime : 1536984465000
     * finalPrice : 408
     * highestBidId : 84
     * msg : 竞拍成功
     * state : 111
     */

    public long currentTime;
    public double finalPrice;
    public long highestBidId;
    public String msg;
    public String state;

}
