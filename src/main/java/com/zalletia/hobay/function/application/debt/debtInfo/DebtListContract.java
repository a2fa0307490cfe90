/*
 * The debt list and its presenter: the repayments the user received and the ones the user sent,
 * each loaded on its own.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;

import java.util.List;

public interface DebtListContract {

    interface DebtListView extends BaseActions {
        /** received is true for the records sent to the user, false for the ones the user sent. */
        void showDebts(boolean received, List<DebtResponse> debts);

        void showLoadError(boolean received);
    }

    interface DebtListPresenter {
        void loadReceived();

        void loadSent();
    }
}
