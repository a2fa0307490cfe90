/*
 * Declares the seller refund-detail contract: the view receives a loaded detail, an error message
 * or an agree-success signal. The presenter loads a detail by order id and sends agree requests.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

/**
 * <p>卖家退款详情页面的Contract</p>
 */
public interface SaleRefundDetailContract {
    interface View2 extends BaseActions {

        //退款详情
        void showDetail(RspRefundDetailInfo.RefundApplyDetail detail);

        /**
         * 同意退款失败
         * @param message 错误信息
         */
        void showError(String message);

        /**
         * 同意退款成功的时候
         */
        void onRefundAgreed();
    }

    /**
     * agreeRefund takes its id as a String, while loadDetail takes a long.
     */
    interface Presenter {
        // 获取退款详情
        void  loadDetail(long orderId);

        /**
         * 同意退款申请
         */
        void agreeRefund(String orderId, ReqAgreeApplyRefundInfo info);
    }
}
