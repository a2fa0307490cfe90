/*
 * Validates debtee input and keeps the list of debtees added on the debtee step. The checks run in
 * order (name, phone format, money, limit) and stop at the first failure. A tip is shown only when
 * tipMode is 0.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.Debtee;
import com.zalletia.hobay.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class DebteePresenter extends BasePresenter<DebteeContract.View2> implements DebteeContract.Model {
    /**
     * Null until the first add, so getDebtees returns null before then and removeDebtee skips the
     * removal.
     */
    private List<Debtee> debtees;

    @Override
    public boolean validateDebtee(int tipMode, String name, String phone, String money, String limit, String note) {
        if (TextUtils.isEmpty(name)) {
            if (tipMode == 0) {
                view.showNameEmptyTip();
            }
            return false;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            if (tipMode == 0) {
                view.showPhoneFormatTip();
            }

            return false;
        }
        if (TextUtils.isEmpty(money)) {
            if (tipMode == 0) {
                view.showMoneyTip();
            }
            return false;
        }
        if (TextUtils.isEmpty(limit)) {
            if (tipMode == 0) {
                view.showTimeTip();
            }
            return false;
        }

        return true;
    }

    @Override
    public void removeDebtee(Debtee data) {
        if (debtees != null) {
            debtees.remove(data);
        }
        view.onResume3();
    }


    @Override
    public List<Debtee> getDebtees() {
        return debtees;
    }

    @Override
    public List<Debtee> addDebtee(Debtee debtee) {
        // The list is created on the first add, and each add returns that same instance, so a
        // caller's reference reflects later adds and removals.
        if (debtees == null) {
            debtees = new ArrayList<>();
        }
        debtees.add(debtee);
        return debtees;
    }
}
