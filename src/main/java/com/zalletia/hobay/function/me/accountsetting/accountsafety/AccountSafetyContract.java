/*
 * Pairs the screens' view callbacks with the presenter's account-safety operations.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import com.zalletia.hobay.base.view.BaseActions;

public interface AccountSafetyContract {

    /**
     * onUpdateSuccess reports any finished change or verification; startCountdown reports that a
     * code was sent.
     */
    interface View2 extends BaseActions {

        default void onUpdateSuccess() {
            onSubmitSuccess();
        }

        /** The name the password screens give onUpdateSuccess. */
        default void onSubmitSuccess() {
        }

        void startCountdown();
    }

    /**
     * Implemented by SafetyPresenter; each call starts one request and reports back through View2.
     */
    interface SafetyActions {

        void sendOldPhoneCode();

        void verifyOldPhone(String code);

        void sendNewPhoneCode(String newPhone);

        void updatePhone(String newPhone, String code, String newCode);

        void changePayPassword(String opwd, String npwd);

        void setPayPassword(String opwd, String npwd);

        void resetPayPassword(String idCard, String realName);

        /** Sends a verification code to the user's own phone (setting the pay password). */
        void sendCode();

        void updatePassword(String oldPassword, String newPassword);
    }
}
