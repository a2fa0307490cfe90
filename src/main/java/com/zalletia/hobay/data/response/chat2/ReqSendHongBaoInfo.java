/*
 * Request to send a red packet; the constructor always sets num and type to 1.
 */
package com.zalletia.hobay.data.response.chat2;

public class ReqSendHongBaoInfo {
    public double amount;
    public String note;
    public int payType;

    public int num;
    public int type;
    /**
     * endTime is not set by the constructor and stays null unless assigned afterwards.
     */
    public Long endTime;
    private long toSourceId;

    public ReqSendHongBaoInfo(double amount, String note, int payType, long toSourceId) {
        this.amount = amount;
        this.note = note;
        this.payType = payType;

        this.num = 1;
        this.type = 1;
        this.toSourceId = toSourceId;
    }
}
