/*
 * Pairs the staff-list view callbacks with the presenter's load and search requests, both keyed by
 * the enter type.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.staffList;

import com.zalletia.hobay.base.view.BaseActions;

import java.util.List;

public interface StaffListContract {

    interface StaffListView extends BaseActions {
        void showMessage(String message);
        /**
         * StaffListActivity stores the second argument as totalCount and uses it to detect
         * select-all.
         */
        void showStaffList(List staffInfoList, int alreadyIssuedWageUserNum);
        void showSearchResult(List staffInfoList, int totalCount);
        void showEmpty();
    }

    interface StaffListActions {
        void loadStaffList(int type);
        void searchStaff(int type, String key);
    }
}
