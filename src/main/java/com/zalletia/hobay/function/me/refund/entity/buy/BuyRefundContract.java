/*
 * Contract between the buyer refund detail screen and its presenter: the presenter loads a detail
 * or cancels a refund, and reports back through showDetail or onCancelSuccess.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

public interface BuyRefundContract {

    interface RefundDetailView extends BaseActions {
        void showDetail(RspRefundDetailInfo.RefundApplyDetail detail);

        /**
         * Called only after a cancel request succeeds; the activity's version reloads the detail
         * for the same order.
         */
        void onCancelSuccess();
    }

    interface RefundDetailPresenterContract {
        void loadDetail(long orderId);


        void cancelRefund(ReqCancelRefundInfo information);
    }
}
