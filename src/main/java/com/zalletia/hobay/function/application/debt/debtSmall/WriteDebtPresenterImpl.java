/*
 * Runs the debt screen's three requests through the base presenter's request helper and forwards
 * each result to the attached view. A user lookup encrypts the account first. A debt send reports
 * success, a plain error message as a toast, or a coded failure mapped to a specific view method.
 * A charge request sends only the amount and returns the charge data along with the original debt
 * info.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.CryptoUtils;

public class WriteDebtPresenterImpl extends BasePresenter<WriteDebtContract.WriteDebtView> implements WriteDebtContract.WriteDebtPresenter {

    @Override
    public void queryUserInfo(String account) {
        // The account passes through CryptoUtils.encrypt with a fixed key string before it reaches
        // the account model; this method never sends it in plain form.
        super.request(getAccountModel().findUser(CryptoUtils.encrypt(account, "ENCRYPTION_KEY_PLACEHOLDER")),
                this::onUserInfo, this::onUserInfoError, true);
    }

    private void onUserInfo(RspLoginResponse response) {
        view.showUserInfo(response.user);
    }

    private void onUserInfoError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void sendDebt(ReqSendDebtInfo debtInfo, String secureCertificate) {
        super.request(getAccountModel().sendDebt(debtInfo, secureCertificate), this::onDebtSent,
                this::onSendError, this::onSendResult, "正在发起还债...");
    }

    private void onDebtSent() {
        view.showDebtSent();
    }

    private void onSendError(String errorMsg) {
        view.showToast(errorMsg);
    }

    // 根据错误码分别提示
    private void onSendResult(String code, String message) {
        // Only these three codes are handled; any other code produces no view call at all.
        switch (code) {
            case "OR_100001":
                view.showOrderError();
                break;
            case "OR_100002":
                view.showPasswordError();
                break;
            case "OR_101100":
                view.showBalanceInsufficient();
                break;
        }
    }

    @Override
    public void requestChargeOrder(ReqSendDebtInfo debtInfo) {
        // Only debtInfo.cbp is sent, but the lambda captures the whole debtInfo so showChargeOrder
        // receives it with the resulting chargeForOrders.
        super.request(super.getAccountModel().queryCommissionByPayAmount(debtInfo.cbp),
                response -> this.onChargeResponse(debtInfo, response),
                true);
    }

    private void onChargeResponse(ReqSendDebtInfo debtInfo, ResultResponse response) {
        view.showChargeOrder(response.chargeForOrders, debtInfo);
    }
}
