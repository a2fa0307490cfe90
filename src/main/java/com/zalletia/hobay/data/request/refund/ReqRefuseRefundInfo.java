/*
 * Refusal request that reuses ReqRefundInfo's image bean. refuseReason is an Integer, so it may
 * stay null.
 */
package com.zalletia.hobay.data.request.refund;

import java.util.List;

public class ReqRefuseRefundInfo {

    public Long id;
    public Long sellerUserId;
    public Integer refuseReason;
    public String refuseNote;
    public List<ReqRefundInfo.RefundImageBean> refundApplyImages;
}
