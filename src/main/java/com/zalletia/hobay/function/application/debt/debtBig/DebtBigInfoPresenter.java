/*
 * Combines the debt details into one reused DebtBigInfo, submits it through the account model, and
 * tells the view when the request completes.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.data.request.dabt.DebtProperty;
import com.zalletia.hobay.data.request.dabt.Debtee;

import java.util.List;

public class DebtBigInfoPresenter extends BasePresenter<DebtBigInfoContract.View2>
        implements DebtBigInfoContract.Presenter {
    /**
     * Created on the first build and reused after that. Each later build overwrites the same
     * object, so any reference returned earlier sees the new values.
     */
    private DebtBigInfo debtBigInfo;

    @Override
    public DebtBigInfo buildDebtBigInfo(String name, String phone, List<Debtee> debtees, List<DebtProperty> debtPropertys) {
        if (debtBigInfo == null) debtBigInfo = new DebtBigInfo();
        debtBigInfo.name = name;
        debtBigInfo.phone = phone;
        debtBigInfo.debtees = debtees;
        debtBigInfo.debtPropertys = debtPropertys;
        return debtBigInfo;
    }

    @Override
    public void saveDebtBigInfo(DebtBigInfo debtBigInfo) {
        // Sends the object passed in, not the cached field. BasePresenter.request calls
        // onSaveFinished when the request completes.
        request(getAccountModel().submitDebtBigInfo(debtBigInfo), this::onSaveFinished, "");
    }


    /**
     * The view must still be attached when the request completes.
     */
    private void onSaveFinished() {
        view.showSuccess();
    }
}
