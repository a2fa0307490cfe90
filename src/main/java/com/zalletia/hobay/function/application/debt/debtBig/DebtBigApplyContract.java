/*
 * Declares the contract for the applicant-details step. The presenter validates, packages and
 * saves a name and phone number, and the view shows an error for each field.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.DebtBigApplyInfo;

public interface DebtBigApplyContract {
    interface Presenter {
        DebtBigApplyInfo createApplyInfo(String name, String phoneNumber);

        void saveApplyInfo(DebtBigApplyInfo info);

        /**
         * Returns false after telling the view which field failed.
         */
        boolean validateApplyInfo(String name, String phone);
    }

    interface View2 extends BaseActions {
        void showNameEmpty();

        void showPhoneError();
    }
}
