/*
 * Reports live trading totals held in a nested QueryTotal, and its getters return zero when that
 * object is absent, so callers need no null checks.
 */
package com.zalletia.hobay.data.response.barter;

//直播数据
public class RspBarterTradeLiveInfo {

    private QueryTotal queryTotal;

    public double getTotalAmount() {
        return queryTotal == null ? 0 : queryTotal.totalAmount;
    }

    public int getTotalNum() {
        return queryTotal == null ? 0 : queryTotal.totalNum;
    }

    public int getTime() {
        return queryTotal == null ? 0 : queryTotal.time;
    }

    /**
     * True only when data exists and the remaining time is zero or below; with no queryTotal it
     * returns false even though getTime reports 0.
     */
    public boolean isGameOver() {
        return queryTotal != null && queryTotal.time <= 0;
    }

    public static class QueryTotal {
        public double totalAmount;
        public int totalNum;
        public int time;
    }

}
