/*
 * Defines how the debt-detail step combines the applicant, the debtee list and the property list
 * into one DebtBigInfo for submission, and how the view learns that saving succeeded.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.data.request.dabt.DebtProperty;
import com.zalletia.hobay.data.request.dabt.Debtee;

import java.util.List;

public interface DebtBigInfoContract {
    interface Presenter {
        DebtBigInfo buildDebtBigInfo(String name,String phone, List<Debtee> debtees, List<DebtProperty> debtPropertys);

        void saveDebtBigInfo(DebtBigInfo debtBigInfo);
    }

    interface View2 extends BaseActions {
        /**
         * DebtBigInfoPresenter calls this once the submit request finishes.
         */
        void showSuccess();
    }
}
