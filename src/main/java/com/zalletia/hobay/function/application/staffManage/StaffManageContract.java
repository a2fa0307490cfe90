/*
 * Declares the calls between the staff screen and its presenter: three requests go out and four
 * display callbacks come back. The lists are raw and may mix letter-header Strings with staff
 * records.
 */
package com.zalletia.hobay.function.application.staffManage;

import com.zalletia.hobay.base.view.BaseActions;

import java.util.List;

public interface StaffManageContract {
    interface Presenter {
        void loadStaffList();

        void inviteStaff(String phone);

        void dialPhone(String phone);
    }

    interface StaffManageView extends BaseActions {
        void showStaffList(List list);

        void showSearchResult(List list);

        void showInviteSuccess();

        void showLoading();
    }
}
