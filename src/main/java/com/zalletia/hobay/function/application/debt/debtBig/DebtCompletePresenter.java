/*
 * Gives the completion step a presenter type whose only behaviour is what BasePresenter supplies.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class DebtCompletePresenter extends BasePresenter<DebtCompleteContract.View2>
        implements DebtCompleteContract.Presenter {
}
