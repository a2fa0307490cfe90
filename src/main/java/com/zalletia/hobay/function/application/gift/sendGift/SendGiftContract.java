/*
 * Pairs the view callbacks the gift presenter calls with the three requests the activity makes, in
 * order: searchUser, checkServiceFee, sendGift.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;

public interface SendGiftContract {

    public  interface  SendGiftView extends BaseActions{
        /**
         * Receives the user found by searchUser; the activity opens the amount step with it.
         */
        void showDebtInfo(RspUserInfo info);

        void showToast4(String msg);

        void showError(String msg);

        void onSendSuccess();

        void showOrderError();

        void showRechargeDialog();

        void onRechargeSuccess();

        /**
         * Receives the fee info together with the same request object that was checked, which then
         * goes on to sendGift.
         */
        void showPayDialog(ChargePay info, ReqSendDebtInfo debt);
    }

    public interface SendGiftPresenter{
        void searchUser(String creditor);

        void sendGift(ReqSendDebtInfo info, String pwd_encrypt);

        void checkServiceFee(ReqSendDebtInfo info);
    }


}
