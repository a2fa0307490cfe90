/*
 * Pairs the two roles of the salary offset screen. The presenter loads service fee info and
 * submits an offset request together with a pay password. The view reacts by asking the user to
 * set a pay password, showing fee info or a message, or reporting success.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;

public interface SalaryOffsetInfoContract {

    public interface SalaryOffsetPresenter {
        void loadServiceFeeInfo();

        /**
         * password is the pay password that goes with the offset request.
         */
        void submit(ReqSalaryOffsetInfo info, String password);
    }

    public interface SalaryOffsetView extends BaseActions {
        void goSetPayPassword();

        void showMessage(String msg);

        void showServiceFeeInfo(RspServiceFeeInfo info);

        void showSuccess();
    }
}
