/*
 * Turns each account-safety action into one request on the account model and, on success, calls
 * back the attached view. Every password, phone and verification action ends in onUpdateSuccess,
 * and both code-sending actions end in startCountdown, so each view decides from its own state
 * what success means. The view used by these callbacks is set through attachView, which the
 * fragments call in createPresenter.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspSmsCodeInfo;
import com.zalletia.hobay.utils.CryptoUtils;

public class SafetyPresenter extends BasePresenter<AccountSafetyContract.View2> implements AccountSafetyContract.SafetyActions {

    @Override
    public void changePayPassword(String opwd, String npwd) {
        super.request(getAccountModel().changePayPassword(npwd, opwd), this::notifyChangeSuccess, true);
    }

    private void notifyChangeSuccess() {
        view.onUpdateSuccess();
    }

    @Override
    public void setPayPassword(String opwd, String npwd) {
        super.request(getAccountModel().setPayPassword(npwd, opwd), this::notifySetSuccess, true);
    }

    private void notifySetSuccess() {
        view.onUpdateSuccess();
    }

    @Override
    public void resetPayPassword(String idCard, String realName) {
        super.request(getAccountModel().resetPayPassword(realName, idCard), this::notifyResetSuccess, true);
    }

    private void notifyResetSuccess() {
        view.onUpdateSuccess();
    }

    @Override
    public void updatePhone(String newPhone, String code, String newCode) {
        super.request(getAccountModel().updatePhone(code, newPhone, newCode), this::notifyUpdateSuccess, true);
    }

    private void notifyUpdateSuccess() {
        view.onUpdateSuccess();
    }

    @Override
    public void sendNewPhoneCode(String newPhone) {
        // The new number goes out only in encrypted form; success starts the view's countdown.
        super.request(getAccountModel().sendSmsCode(CryptoUtils.encryptWithKey(newPhone, "PHONE_ENCRYPT_KEY_PLACEHOLDER")), info -> notifyCodeSent(info), true);
    }

    /**
     * There are two notifyCodeSent overloads because the new-phone request's success delivers an
     * RspSmsCodeInfo while the old-phone request's success delivers nothing. Both do the same
     * thing.
     */
    private void notifyCodeSent(RspSmsCodeInfo rspSmsCodeInfo) {
        view.startCountdown();
    }

    @Override
    public void verifyOldPhone(String code) {
        super.request(getAccountModel().verifyOldPhone(code), this::notifyVerifySuccess, true);
    }

    /**
     * Verifying the old phone also reports onUpdateSuccess; UpdatePhoneNumberFragment treats the
     * first such call as the switch to the new-phone step.
     */
    private void notifyVerifySuccess() {
        view.onUpdateSuccess();
    }

    @Override
    public void sendOldPhoneCode() {
        super.request(getAccountModel().sendOldPhoneCode(), () -> notifyCodeSent(), true);
    }

    private void notifyCodeSent() {
        view.startCountdown();
    }

    @Override
    public void sendCode() {
        super.request(getAccountModel().sendOldPhoneCode(), () -> notifyCodeSent(), true);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        super.request(getAccountModel().updatePassword(newPassword, oldPassword), () -> view.onUpdateSuccess(), true);
    }
}
