/*
 * Validates and packages the applicant's name and phone for the apply-info step, and reports the
 * first field that fails to the attached view.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.DebtBigApplyInfo;
import com.zalletia.hobay.utils.PhoneUtils;

public class DebtBigApplyPresenter extends BasePresenter<DebtBigApplyContract.View2> implements DebtBigApplyContract.Presenter {
    @Override
    public boolean validateApplyInfo(String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            view.showNameEmpty();
            return false;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            view.showPhoneError();
            return false;
        }
        return true;
    }

    @Override
    public DebtBigApplyInfo createApplyInfo(String name, String phoneNumber) {
        DebtBigApplyInfo debtBigApplyInfo = new DebtBigApplyInfo();
        debtBigApplyInfo.name = name;
        debtBigApplyInfo.phoneNumber = phoneNumber;
        return debtBigApplyInfo;
    }

    @Override
    public void saveApplyInfo(DebtBigApplyInfo info) {
    }
}
