/*
 * Sends the family-sharing account requests and turns each outcome into a call on the bound view.
 * loadUserInfo fetches a user and passes it to saveLoginUser; submitFamilyBuy opens sharing with
 * the request and password and navigates on success. Server state codes are mapped to specific
 * view prompts by two switch methods.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.ToastUtils;

public class FamilyBuyPresenter extends BasePresenter<OpenFamilyBuyContract.OpenFamilyBuyView> implements OpenFamilyBuyContract.Presenter {

    @Override
    public void loadUserInfo(String userId) {
        RequestConfig<RspLoginResponse> loadUserRC = new RequestConfig<>(
                this::handleLoginResponse,
                this::showLoadError,
                true,
                " 正在加载中..."
        );
        // State codes from the user load are routed to handleSubmitError, which handles two codes
        // and toasts any other.
        loadUserRC.otherStateListener = this::handleSubmitError;
        // With the built-in error toast turned off, failures reach the view only through
        // showLoadError.
        loadUserRC.showErrorToast = false;
        super.request(getAccountModel().findUser(userId), loadUserRC);
    }

    private void handleLoginResponse(RspLoginResponse response) {
        view.showUserInfo(response.user);
    }

    private void showLoadError(String message) {
        view.showError(message);
    }

    @Override
    public void submitFamilyBuy(ReqFamilyBuyInfo reqInfo, String password) {
        // The success, error and state callbacks are passed to BasePresenter.request by position
        // after the observable.
        super.request(
                getAccountModel().openFamilyBuy(reqInfo, password),
                this::onSubmitSuccess,
                this::showSubmitError,
                this::handleOpenResult,
                " 正在开通亲情共享..."
        );
    }

    private void onSubmitSuccess() {
        view.showSuccess();
    }

    private void showSubmitError(String msg) {
        view.showError(msg);
    }

    /**
     * Unknown state codes fall to the default branch and are ignored with no message shown.
     */
    private void handleOpenResult(String state, String message) {
        switch (state) {
            case "OR_101100":
                view.showErrorDialog();
                break;
            case "OR_100001":
                view.showOpenFailed();
                break;
            case "OR_100002":
                view.showRechargeDialog();
                break;
            default:
                break;
        }
    }

    private void handleSubmitError(String state, String message) {
        switch (state) {
            case "OR_100027":
                view.showUserNotExist();
                break;
            case "OR_102102":
                view.showAlreadyFamilyDialog();
                break;
            default:
                ToastUtils.showToast(message);
                break;
        }
    }
}
