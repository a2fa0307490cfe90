/*
 * Validates property entries and keeps the list of added properties for the property step.
 * Validation stops at the first empty field, checking name, then price, then location. It tells
 * the view only when tipMode is 0.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.DebtProperty;

import java.util.ArrayList;
import java.util.List;

public class DebtPropertyPresenter extends BasePresenter<DebtPropertyContract.View2>
        implements DebtPropertyContract.Model {
    /**
     * Null until the first add, so getDebtProperties returns null, not an empty list, before then.
     */
    private List<DebtProperty> debtProperties;

    /**
     * Any tipMode other than 0 checks without calling the view. For example, tipMode 1 with an
     * empty price returns false and shows no tip.
     */
    public boolean validateDebtProperty(int tipMode, String name, String price, String location) {
        if (TextUtils.isEmpty(name)) {
            if (tipMode == 0) {
                view.showNameEmptyTip();
            }
            return false;
        }
        if (TextUtils.isEmpty(price)) {
            if (tipMode == 0) {
                view.showPriceEmptyTip();
            }
            return false;
        }
        if (TextUtils.isEmpty(location)) {
            if (tipMode == 0) {
                view.showLocationEmptyTip();
            }
            return false;
        }
        return true;
    }

    @Override
    public List<DebtProperty> getDebtProperties() {
        return debtProperties;
    }

    @Override
    public List<DebtProperty> addDebtProperty(DebtProperty debtProperty) {
        // The list is created on the first add, and each add returns that same instance, so a
        // caller holding it sees later additions.
        if(debtProperties==null){
            debtProperties = new ArrayList<>();
        }
        debtProperties.add(debtProperty);
        return debtProperties;
    }
}
