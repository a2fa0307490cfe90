/*
 * Pairs the personal salary-offset presenter with its view. Presenter holds the requests the
 * fragment triggers, which are the status check, the header load, and the first and next pages of
 * the two lists. View2 holds the screen changes and list updates the presenter sends back.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;

import java.util.List;

public interface SalaryOffsetPersonalContract {
    /**
     * The refresh methods load page 1 and the loadMore methods load the next page.
     */
    interface Presenter {
        void refreshWelfare();

        void loadMoreSalary();

        void refreshSalary();

        void loadInitialData();

        void checkJoinStatus();

        void loadMoreWelfare();

        void loadPersonalWage();
    }

    /**
     * Each show list call replaces a tab's rows, each append call adds a later page, and the load
     * error calls report a failed next page.
     */
    interface View2 extends BaseActions {
        void showUnjoinedCompany();

        void showInvite(EmployeeRelationsBean beans);

        void navigateSearchCompany();

        void showPersonalWage(RspMyWagePersonal personal);

        void showCompanyWages();

        void showWelfareLoadError(String welfareLoadMoreError);

        void showSalaryLoadError(String salaryLoadMoreError);

        void showVerifying(String name);

        void showVerifyFailed();

        void appendWelfareList(List<RspWageListItemInfo.WealListItemInfo> welfareList);

        void showSalaryList(List<RspPersonWageListItemInfo> salaryList);

        void showWelfareList(List<RspWageListItemInfo.WealListItemInfo> welfareList);

        void showToast(String msg);

        void appendSalaryList(List<RspPersonWageListItemInfo> salaryList);
    }
}
