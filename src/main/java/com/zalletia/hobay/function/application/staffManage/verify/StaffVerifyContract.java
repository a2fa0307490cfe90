/*
 * Pairs the staff verification view, which shows staff and learns when verified ones are done,
 * with a presenter that loads staff and submits one status for them.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;

import java.util.List;

public interface StaffVerifyContract {
    interface View2 extends BaseActions {

        void showStaffList(List<StaffManageResp> data);

        void onStaffRemoved();
    }

    interface Presenter {
        void loadStaff();

        void verifyStaff(List<Long> list, List<Long> userIds, int status);

    }
}
