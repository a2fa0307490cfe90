/*
 * Declares two nested interfaces: the callbacks a salary-offset view receives for wallet and grade
 * info, and its cancel and confirm actions.
 */
package com.zalletia.hobay.function.application.salaryoffset.company;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;

public interface SalaryOffsetContract {

    interface SalaryOffsetView extends BaseActions {
        /**
         * Receives the wallet part of the response, not the whole response object.
         */
        void showWalletInfo(RspWalletInfo.UserwalletBean walletInfo);
        void showGradeInfo(GradeInfoResp gradeInfoResp);
    }

    interface SalaryOffsetActions {
        void onCancel();
        void onConfirm();
    }
}
