/*
 * Loads the debt repayments the user received (queryMyDebt) and the ones the user sent
 * (queryMySendDebt) and hands each list to the view; a missing list reaches the view as an empty
 * one.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.debt.info.DebtListResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;

import java.util.ArrayList;
import java.util.List;

public class DebtListPresenterImpl extends BasePresenter<DebtListContract.DebtListView> implements DebtListContract.DebtListPresenter {

    @Override
    public void loadReceived() {
        super.request(getAccountModel().queryMyDebt(),
                (DebtListResponse data) -> view.showDebts(true, orEmpty(data == null ? null : data.myDebtList)),
                message -> view.showLoadError(true),
                true);
    }

    @Override
    public void loadSent() {
        super.request(getAccountModel().queryMySendDebt(),
                (DebtListResponse data) -> view.showDebts(false, orEmpty(data == null ? null : data.mySendDebtList)),
                message -> view.showLoadError(false),
                false);
    }

    private static List<DebtResponse> orEmpty(List<DebtResponse> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
