/*
 * Pairs the welfare screen's presenter and view. The presenter loads fee info, prices the total
 * charge and sends the welfare request with a pay password. The view shows the pay dialog, an
 * activity image, a not-enough-fee prompt, the set-password dialog or success.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSendWelfarInfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;

public interface SendWelfareContract {

    public interface SendWelfarePresenter {
        void loadServiceFeeInfo();

        /**
         * total is the per-person amount times staff count, computed by the caller.
         */
        void requestChargePay(double total);

        void sendWelfare(ReqSendWelfareInfo reqSendWelfareInfo, String password);
    }

    public interface SendWelfareView extends BaseActions {
        void goSetPayPassword();

        void showActivityImage(ActStartResp actStartResp);

        void showMessage(String msg);

        void showNotEnoughDialog();

        /**
         * quota is the total being charged, which the dialog displays alongside the charge info.
         */
        void showPayDialog(ChargePay chargePay, double quota);

        void showSuccess();
    }
}
