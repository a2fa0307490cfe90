/*
 * Declares how the property step keeps its list of entered properties, and how the view is told
 * which required field is empty: name, price or location.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.DebtProperty;

import java.util.List;

public interface DebtPropertyContract {

    interface Model {
        List<DebtProperty> getDebtProperties();

        List<DebtProperty> addDebtProperty(DebtProperty debtProperty);
    }

    interface View2 extends BaseActions {
        void showNameEmptyTip();
        void showPriceEmptyTip();
        void showLocationEmptyTip();
    }

}
