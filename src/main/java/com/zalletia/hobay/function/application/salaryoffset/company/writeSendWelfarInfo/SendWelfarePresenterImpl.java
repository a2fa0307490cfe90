/*
 * Drives the send-welfare form: it fetches activity info that the view shows as an image, submits
 * a welfare payout together with the transaction password, and looks up the charge for an amount
 * before a pay dialog opens. Each action is one request on a model from BasePresenter, and its
 * callbacks only forward the results to the view.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSendWelfarInfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.wallet.ActStartResp;

public class SendWelfarePresenterImpl extends BasePresenter<SendWelfareContract.SendWelfareView> implements SendWelfareContract.SendWelfarePresenter {

    @Override
    public void loadServiceFeeInfo() {
        super.request(getOrderModel().getActStart(), (ActStartResp resp) -> handleActStartResp(resp), true);
    }

    private void handleActStartResp(ActStartResp resp) {
        view.showActivityImage(resp);
    }

    @Override
    public void sendWelfare(ReqSendWelfareInfo info, String transactionPassword) {
        // Success, a plain error message and a result code each go to their own handler, and the
        // last text is shown while the request runs.
        super.request(getAccountModel().sendWelfare(info, transactionPassword), this::loadApplyStatus, this::showError, this::handleResultCode, "正在发送福利...");
    }

    private void loadApplyStatus() {
        view.showSuccess();
    }

    private void showError(String message) {
        view.showMessage(message);
    }

    /**
     * Progress is hidden whatever the code; only the two codes below go on to open a screen or
     * dialog.
     */
    private void handleResultCode(String resultCode, String msg) {
        view.hideProgress();
        switch (resultCode) {
            case "OR_101100":
                view.goSetPayPassword();
                break;
            case "OR_100002":
                view.showNotEnoughDialog();
                break;
        }
    }

    @Override
    public void requestChargePay(double money) {
        // The amount is captured in the lambda so the dialog shows the same sum the charge was
        // computed for.
        super.request(getAccountModel().queryCommissionByPayAmount(money), response -> onChargeLoaded(money, response), true);
    }

    private void onChargeLoaded(double money, ResultResponse response) {
        view.showPayDialog(response.chargeForOrders, money);
    }
}
