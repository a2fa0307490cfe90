/*
 * Request fields for agreeing to a refund application. The two-argument constructor leaves
 * platFormUserId, sellerUserId and reason null until they are assigned.
 */
package com.zalletia.hobay.data.request.refund;

public class ReqAgreeApplyRefundInfo {

    public Long orderId;
    public Long refundApplyId;
    public Long platFormUserId;
    public Long sellerUserId;
    public String reason;

    public ReqAgreeApplyRefundInfo(Long orderId, Long refundApplyId) {
        this.orderId = orderId;
        this.refundApplyId = refundApplyId;
    }

    public ReqAgreeApplyRefundInfo() {
    }
}
