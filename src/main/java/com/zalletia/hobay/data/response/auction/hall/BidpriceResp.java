/*
 * Holds the reply to a bid: the latest current price plus a status code, message and notice text.
 * In the sample reply for a failed bid, notice is filled and msg is null.
 */
package com.zalletia.hobay.data.response.auction.hall;

/**
 * 竞拍大厅==竞拍详情==竞拍出价获取当前最新价格
 */

public class BidpriceResp {
    /**
     * currentPrice : 5
     * msg : null
     * notice : 出价失败
     * status : 00001
     */

    public double currentPrice;
    public String msg;
    public String notice;
    public String status;

    @Override
    public String toString() {
        return "BidpriceResp{" +
                "currentPrice=" + currentPrice +
                ", msg='" + msg + '\'' +
                ", notice='" + notice + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
