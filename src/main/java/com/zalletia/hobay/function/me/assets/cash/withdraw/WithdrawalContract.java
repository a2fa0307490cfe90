/*
 * Defines the withdrawal exchange between screen and presenter. The view receives the balance and
 * a success callback, and the presenter offers loading the balance and submitting a withdrawal.
 * CashFragment and WithdrawalAmountFragment both implement the view.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;

public interface WithdrawalContract {

    public interface WithdrawalView extends BaseActions{
        void showWithdrawSuccess(double amount, String name);

        void showBalance(WithdrawCashResp resp);
    }

    public interface WithdrawalPresenter {

        /**
         * password is expected already encrypted by the caller, as WithdrawalAmountFragment does.
         */
        void submitWithdraw(double amount, String realName, String account, String password);

        void loadBalance();
    }
}
