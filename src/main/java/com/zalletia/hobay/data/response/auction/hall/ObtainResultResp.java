/*
 * Holds the final outcome of an auction: the closing price, the id of the highest bid, a state
 * code and message, and the time value the server sent. toString prints all five fields.
 */
package com.zalletia.hobay.data.response.auction.hall;

/**
 * description: 最终结果
 */

public class ObtainResultResp {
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

    @Override
    public String toString() {
        return "ObtainResultResp{" +
                "currentTime=" + currentTime +
                ", finalPrice=" + finalPrice +
                ", highestBidId=" + highestBidId +
                ", msg='" + msg + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
