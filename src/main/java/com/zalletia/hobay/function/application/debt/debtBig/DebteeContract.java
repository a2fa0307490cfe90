/*
 * Declares how the debtee step validates a debtee's fields, keeps and removes entries in its
 * debtee list, and tells the view which field failed or that the list changed.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.Debtee;

import java.util.List;

public interface DebteeContract {
    interface Model {
        boolean validateDebtee(int tipMode, String name, String phone, String money, String limit, String note);

        void removeDebtee(Debtee data);

        List<Debtee> getDebtees();

        List<Debtee> addDebtee(Debtee debtee);
    }

    interface View2 extends BaseActions {
        void showNameEmptyTip();

        void showPhoneFormatTip();

        void showMoneyTip();

        void showTimeTip();

        /**
         * DebteePresenter calls this after every removal, even when no list exists yet.
         */
        void onResume3();
    }
}
