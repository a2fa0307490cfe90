/*
 * Runs the two phone-lookup requests through the inherited request helper and forwards their
 * outcomes to the view. lookPhone drops the response and only tells the view that it finished.
 * confirmLookPhone sends the given LookPhoneResp and passes the server's answer to
 * showLookPhoneResult.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;

public class LookPhonePresenterImpl extends BasePresenter<LookPhoneContract.LookPhoneView>
        implements LookPhoneContract.LookPhonePresenter {

    @Override
    public void lookPhone(long userId) {
        request(getOrderModel().lookPhone(userId), this::notifyLookPhoneDone, LookPhonePresenterImpl::onConfirmError, true);
    }

    private void notifyLookPhoneDone() {
        view.onLookPhoneDone();
    }

    @Override
    public void confirmLookPhone(LookPhoneResp req) {
        // Passes false as the last request argument, where lookPhone passes true.
        request(getOrderModel().confirmLookPhone(req), this::showLookPhoneResult, LookPhonePresenterImpl::onLookError, false);
    }

    private void showLookPhoneResult(LookPhoneResp info) {
        view.showLookPhoneResult(info);
    }

    private static void onLookError(String message) {

    }

    private static void onConfirmError(String message) {

    }
}
