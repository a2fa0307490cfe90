/*
 * Drives the member application detail screen. loadDetail fetches one recruit record through the
 * account model and hands it to the view, while agree and refuse send a status update for the same
 * id. Every failure goes to the view's showMessage, and no state is kept between calls.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;

public class MemberDetailPresenter extends BasePresenter<MemberDetailContract.MemberDetailView> implements MemberDetailContract.MemberDetailActions {

    @Override
    public void agree(long id) {
        // Agree sends status 2; success only notifies the view and does not reload the detail.
        super.request(getAccountModel().updateApplyStatus(id, 2), this::loadApplyStatus, this::showApproveError, true);
    }

    private void loadApplyStatus() {
        view.onAgreeSucceeded();
    }

    private void showApproveError(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void refuse(long id) {
        // Refuse uses the same update call as agree but sends status -1.
        super.request(getAccountModel().updateApplyStatus(id, -1), this::onRejectSucceeded, this::showRejectError, true);
    }

    private void onRejectSucceeded() {
        view.onRefuseSucceeded();
    }

    private void showRejectError(String msg) {
        view.showMessage(msg);

    }

    @Override
    public void loadDetail(long id) {
        super.request(getAccountModel().getRecruitInfo(id), this::showRecruitInfo, this::showLoadError, true);
    }

    private void showRecruitInfo(ResultResponse response) {
        // The untyped result is cast to RspRecruitInfo, so a payload of any other type fails here
        // with a ClassCastException.
        view.showDetail((RspRecruitInfo) response.result);
    }

    private void showLoadError(String err) {
        view.showMessage(err);
    }
}
