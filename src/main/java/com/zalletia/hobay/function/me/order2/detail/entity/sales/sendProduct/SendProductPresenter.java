/*
 * Sends the shipping screen's requests through the account model and passes each result to the
 * attached View2. A successful shipment calls onSendSuccess and a failure goes to showTip. A
 * company list goes to showLogisticCompanies and a fetch failure to showWarning. Accepted refund
 * info calls submitLogistics, which makes the view send the shipping request next.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.order.LogisticInfo;

import java.util.List;

public class SendProductPresenter extends BasePresenter<SendProductContract.View2>
    implements SendProductContract.Presenter {

    @Override
    public void sendProduct(long orderId, int payType, int freight, long expressId,
                            String trackingNo, String deliveryCompany, String deliveryCode) {
        super.request(getAccountModel().deliverGoods(
                orderId, payType, freight, expressId, trackingNo, deliveryCompany, deliveryCode
        ), this::notifySendSuccess, this::notifyMessage, true);
    }

    private void notifySendSuccess() {
        SendProductContract.View2 view = this.view;
        view.onSendSuccess();
    }

    private void notifyMessage(String msg) {
        view.showTip(msg);
    }

    @Override
    public void fetchLogisticCompanies() {
        super.request(getAccountModel().getLogisticsCompanies(), this::onCompaniesLoaded, this::notifyWarning, true);
    }

    /**
     * A null response is passed on as a null list, and the view turns that into an empty name
     * list.
     */
    private void onCompaniesLoaded(ResultResponse response) {
        List<LogisticInfo> infos = null;
        if (response != null) {
            infos = response.logisticscompanyList;
        }
        SendProductContract.View2 view = this.view;
        view.showLogisticCompanies(infos);
    }

    private void notifyWarning(String msg) {
        SendProductContract.View2 view = this.view;
        view.showWarning(msg);
    }

    @Override
    public void sendRefundInfo(ReqRefuseRefundInfo refuseRefundList) {
        // This request passes no failure callback. On success the view is asked to submit the
        // logistics, which completes the refund shipment.
        request(getAccountModel().refuseRefundApply(refuseRefundList), this::loadApplyStatus, true);
    }

    private void loadApplyStatus() {
        SendProductContract.View2 view = this.view;
        view.submitLogistics();
    }
}
