/*
 * Presenter for the buyer's refund detail screen. It sends the detail and cancel requests through
 * the account model, and on success calls the attached view.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

public class RefundBuyEntity extends RxPresenterKT<BuyRefundContract.RefundDetailView> implements BuyRefundContract.RefundDetailPresenterContract {
    @Override
    public void loadDetail(long orderId) {
        // A successful response is unwrapped to its refundApplyDetail before showDetail is called;
        // a failed request never reaches the view here.
        request(getAccountModel().getRefundDetail(orderId), it -> getDetailSuccess(it), true);
    }

    private void getDetailSuccess(RspRefundDetailInfo it) {
        view.showDetail(it.refundApplyDetail);
    }

    @Override
    public void cancelRefund(ReqCancelRefundInfo information) {
        // The success callback takes no response value; a successful cancel is reported to the
        // view through onCancelSuccess.
        request(getAccountModel().cancelRefund(information), () -> onCancelSuccess(), true);
    }

    private void onCancelSuccess() {
        view.onCancelSuccess();
    }
}
