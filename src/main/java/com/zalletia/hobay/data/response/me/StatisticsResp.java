/*
 * Per-user counters for products, follows, collections, evaluations, bids, discounts, auctions and
 * complaints, held as plain int fields.
 */
package com.zalletia.hobay.data.response.me;

public class StatisticsResp {

    public int myProductNum;
    public int attentionNum;
    public int collectionNum;
    public int evaluationNum;
    public int myBiddersNum;
    public int attentionAndCollectionNum;
    public int myDiscountNum;
    public int myAuctionNum;
    public int myComplaintNum;
}
