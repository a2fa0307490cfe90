/*
 * Request fields for cancelling a refund. The two-argument constructor fills only the two ids and
 * leaves userId null.
 */
package com.zalletia.hobay.data.request.refund;

public class ReqCancelRefundInfo {

    public Long orderId;
    public Long refundApplyId;
    public Long userId;

    public ReqCancelRefundInfo(Long orderId, Long refundApplyId) {
        this.orderId = orderId;
        this.refundApplyId = refundApplyId;
    }

    public ReqCancelRefundInfo() {
    }
}
