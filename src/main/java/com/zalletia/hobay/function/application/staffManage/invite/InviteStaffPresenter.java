/*
 * Sends the staff invite for the given phone through the account model and, on success, tells the
 * view through onInviteSent. Only the success path is wired here.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class InviteStaffPresenter extends BasePresenter<InviteStaffContract.View2> implements InviteStaffContract.Presenter {
    @Override
    public void inviteByPhone(String phone) {
        super.request(super.getAccountModel().inviteStaff(phone), () -> onInviteComplete(), true);
    }

    private void onInviteComplete() {
        view.onInviteSent();
    }
}
