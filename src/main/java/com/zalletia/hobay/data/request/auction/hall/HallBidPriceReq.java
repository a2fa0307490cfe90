package com.zalletia.hobay.data.request.auction.hall;

/**
 * 认筹或者竞拍时提交的请求
 */
public class HallBidPriceReq {
}
