/*
 * One debt repayment record and its presenter: the record is loaded by id (from a push message) or
 * handed over by the list, and the receiver can accept or refuse it while it waits, the sender can
 * withdraw it.
 */
package com.zalletia.hobay.function.application.debt.debtInfo.info;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;

public interface DebtInfoContract {

    interface DebtInfoView extends BaseActions {
        void showDebt(DebtResponse debt);

        void showLoadError(String message);

        /** The record was accepted, refused or withdrawn; message says which. */
        void showDebtChanged(String message);
    }

    interface DebtInfoPresenter {
        void loadDebt(long id);

        void acceptDebt(long id);

        void refuseDebt(long id);

        void cancelDebt(long id);
    }
}
