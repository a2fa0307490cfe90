/*
 * Declares empty presenter and view roles for the completion step, which gives it the same
 * contract shape as the other debt steps.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.view.BaseActions;

public interface DebtCompleteContract {
    interface Presenter {

    }

    interface View2 extends BaseActions {

    }
}
