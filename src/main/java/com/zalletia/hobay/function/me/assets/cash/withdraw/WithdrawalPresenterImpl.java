/*
 * Runs the withdrawal requests through BasePresenter.request using the account model. On success
 * it forwards the results to the attached view: the submitted amount and name after a withdrawal,
 * or the balance object after a balance load. attachView must have been called first, because both
 * callbacks use view.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;

public class WithdrawalPresenterImpl extends BasePresenter<WithdrawalContract.WithdrawalView> implements WithdrawalContract.WithdrawalPresenter {

    @Override
    public void submitWithdraw(double amount, String realName, String account, String password) {
        // The success callback reuses the submitted amount and name rather than values from the
        // response.
        super.request(super.getAccountModel().withdrawCash(amount, realName, account, password), () -> notifySuccess(amount, realName), true);
    }

    private void notifySuccess(double amount, String name) {
        view.showWithdrawSuccess(amount, name);
    }

    @Override
    public void loadBalance() {
        super.request(super.getAccountModel().getCashBalance(), resultResponse -> handleBalance(resultResponse) , true);
    }

    private void handleBalance(ResultResponse resultResponse) {
        // The response's balance field is handed on as the WithdrawCashResp that the view reads
        // cash and withdrawCash from.
        view.showBalance(resultResponse.balance);
    }
}
