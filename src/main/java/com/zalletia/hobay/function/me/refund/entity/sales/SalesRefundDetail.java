/*
 * Loads a refund detail and sends agree requests through the account model, passing each outcome
 * to the attached View2 through separate callbacks.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

public class SalesRefundDetail extends RxPresenterKT<SaleRefundDetailContract.View2> implements SaleRefundDetailContract.Presenter{

    /**
     * 获取退款详情
     *
     * @param orderId 订单id
     */
    @Override
    public void loadDetail(long orderId) {
        // Only the nested refundApplyDetail of the response reaches the view, through
        // handleDetail.
        super.request(getAccountModel().getRefundDetail(orderId), this::handleDetail, true);
    }

    private void handleDetail(RspRefundDetailInfo info) {
        view.showDetail(info.refundApplyDetail);
    }

    @Override
    public void agreeRefund(String refundNo, ReqAgreeApplyRefundInfo info) {
        // On success the view gets onRefundAgreed. A request error only hides progress. A failure
        // reaches showError only for the code checked in onAgreeFail.
        super.request(getAccountModel().agreeRefundApply(refundNo,info), this::onAgreeSuccess, this::onAgreeError, this::onAgreeFail, "");
    }

    /**
     * 同意退款
     */
    private void onAgreeSuccess() {
        view.onRefundAgreed();
    }

    private void onAgreeError(String msg) {
        // No message is shown here; the progress indicator is just dismissed.
        view.hideProgress();
    }

    /**
     *
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    private void onAgreeFail(String errorCode, String msg) {
        // Any code other than OR_114001 is dropped without telling the view.
        if (TextUtils.equals(errorCode,"OR_114001")){
            view.showError(msg);
        }
    }
}
