/*
 * Sends the three kinds of refund application through the account model, each via the inherited
 * request helper. Every success is reported to the view as onRefundSuccess, so the fragment reacts
 * the same way to all three.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;

/**
 * 申请退款。
 */
public class RefundApplyPresenter extends ImageUploadPresenter<RefundApplyContract.View2>
        implements RefundApplyContract.Presenter {

    @Override
    public void createApply(ReqRefundInfo request) {
        super.request(getAccountModel().applyRefund(request), () -> onCreateSuccess(), true);
    }

    private void onCreateSuccess() {
        view.onRefundSuccess();
    }

    @Override
    public void updateApply(ReqRefundInfo request) {
        super.request(getAccountModel().updateRefundApply(request), () -> onUpdateSuccess(), true);
    }

    private void onUpdateSuccess() {
        view.onRefundSuccess();
    }

    @Override
    public void createReturnApply(ReqRefundInfo request) {
        super.request(getAccountModel().updateRefundApplyAfterRefuse(request), () -> onReturnSuccess(), true);
    }

    private void onReturnSuccess() {
        view.onRefundSuccess();
    }
}
