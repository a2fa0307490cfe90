/*
 * Looks up a user by phone for the invite flow, sending the phone only in encrypted form and
 * passing the user from the reply to the view.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.CryptoUtils;

public class InvitePresenter extends BasePresenter<InviteContract.View2> implements InviteContract.Presenter {
    @Override
    public void queryUserByPhone(String phone) {
        // The phone is encrypted with CryptoUtils before the request, so the plain number is never
        // passed to getUserByPhone.
        String enc = CryptoUtils.encrypt(phone, "ENCRYPTION_KEY_PLACEHOLDER");
        super.request(getAccountModel().getUserByPhone(enc), rsp -> showUser(rsp), true);
    }

    private void showUser(RspLoginResponse rsp) {
        view.onUserFound(rsp.user);
    }
}
