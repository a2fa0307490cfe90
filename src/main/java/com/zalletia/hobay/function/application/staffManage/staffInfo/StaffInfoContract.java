/*
 * Pairs the employee-detail actions the presenter takes with the callbacks the view gets when each
 * action succeeds.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;

public interface StaffInfoContract {
    interface Presenter {

        void loadStaffInfo(long employeeId);

        /**
         * The fragment passes myemployee.id as mineId and myemployee.userId as employeeId.
         */
        void deleteEmployee(long mineId, long employeeId);

        /**
         * payPwd arrives already encrypted by the fragment.
         */
        void saveShareLimit(ReqFamilyBuyInfo data,final String payPwd);

        void leaveEmployee(long mineId, long employeeId);
    }
    interface StaffInfoView extends BaseActions {

        void showStaffInfo(StaffInfoResp info);

        void refreshData();

        void closePage();

        void showSaveSuccess(ReqFamilyBuyInfo data);
    }
}
