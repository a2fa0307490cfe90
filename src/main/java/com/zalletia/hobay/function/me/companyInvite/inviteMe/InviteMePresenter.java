/*
 * Sends the user's decision on an invitation through the account model's updateInviteStatus,
 * coding a refusal as -3 and acceptance as 1. Each outcome goes back to the attached view, and
 * both kinds of failure end in showError.
 */
package com.zalletia.hobay.function.me.companyInvite.inviteMe;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class InviteMePresenter extends BasePresenter<InviteMeContract.View2> implements InviteMeContract.Presenter {

    @Override
    public void refuseInvite(long applyId, long userId) {
        super.request(getAccountModel().updateEmployeeStatus(applyId, userId, -3),
                this::loadApplyStatus,
                this::onRefuseError, true);
    }

    /**
     * Success handler for refuseInvite; it forwards straight to onRefuseSuccess.
     */
    private void loadApplyStatus() {
        view.onRefuseSuccess();
    }

    private void onRefuseError(String error) {
        view.showError(error);
    }

    @Override
    public void agreeInvite(long applyId, long userId) {
        super.request(getAccountModel().updateEmployeeStatus(applyId, userId, 1),
                this::onAgreeSuccess,
                this::onAgreeError, true);
    }

    private void onAgreeSuccess() {
        view.onAgreeSuccess();
    }

    private void onAgreeError(String error) {
        view.showError(error);
    }
}
