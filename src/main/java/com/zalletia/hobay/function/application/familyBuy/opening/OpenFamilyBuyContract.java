/*
 * Pairs the family-buy opening screen with its presenter: the presenter looks up the account the
 * user typed and opens family buy for it with the chosen quota and the pay password; the view
 * shows the found user, the success page and the prompts that the server's state codes call for.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public interface OpenFamilyBuyContract {

    interface OpenFamilyBuyView extends BaseActions {
        /** The account the user typed was found. */
        void showUserInfo(RspUserInfo info);

        /** Family buy is open for that user. */
        void showSuccess();

        /** No pay password yet: offers to set one. */
        void showErrorDialog();

        /** The cash service fee does not cover the opening: offers a recharge. */
        void showRechargeDialog();

        void showUserNotExist();

        /** The two users are family already. */
        void showAlreadyFamilyDialog();

        void onEmptyState();

        void showLoading(String message);

        void hideLoading();

        void showError(String message);

        /** The opening could not be made for another reason the server named. */
        void showOpenFailed();
    }

    interface Presenter {
        /** Looks up the account (phone) typed on the first step. */
        void loadUserInfo(String userId);

        /** Opens family buy with the quota request and the encrypted pay password. */
        void submitFamilyBuy(ReqFamilyBuyInfo reqInfo, String password);
    }
}
