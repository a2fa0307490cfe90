/*
 * Serves the personal salary-offset screen: it checks whether the user belongs to a company, loads
 * the wage header, and pages through the salary and welfare record lists 10 rows at a time.
 * salaryPage and welfarePage track the last requested page of each list. The refresh methods reset
 * them to 1, the load-more methods advance them before asking, and a failed load-more steps them
 * back. Join status replies decide which view screen opens.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.utils.ToastUtils;

public class SalaryOffsetPersonalPresenter extends BasePresenter<SalaryOffsetPersonalContract.View2> implements SalaryOffsetPersonalContract.Presenter {
    /**
     * Page numbers start at 1; each counter is shared by its refresh and load-more calls, so a
     * refresh restarts paging.
     */
    private int salaryPage = 1;
    private int welfarePage = 1;

    @Override
    public void loadInitialData() {
        // Success shows the company wage view, a plain failure is shown as a toast, and a result
        // code goes to handleStatusError.
        super.request(getAccountModel().checkCompanyWage(1), (ResultResponse response) -> onInitialLoaded(response), (String msg) -> onInitialError(msg), this::handleStatusError, App.getInstance().getString(R.string.please_wait));
    }

    private void onInitialLoaded(ResultResponse response) {
        view.showCompanyWages();
    }

    private void onInitialError(String msg) {
        view.showToast(msg);
    }

    private void handleStatusError(String resultCode, String msg) {
        switch (resultCode) {
            // Only this code changes the view here, switching it to the join prompt.
            case "US_102127":
                view.showUnjoinedCompany();
                break;
        }
    }

    @Override
    public void loadPersonalWage() {
        super.request(getAccountModel().getMyWagePersonal(), (RspMyWagePersonal resp)
                        -> onPersonalWageLoaded(resp),
                (String msg) -> onPersonalWageError(msg),
                true);
    }

    private void onPersonalWageLoaded(RspMyWagePersonal personal) {
        view.showPersonalWage(personal);
    }

    private void onPersonalWageError(String msg) {
        view.showToast(msg);
    }

    @Override
    public void refreshSalary() {
        salaryPage = 1;
        super.request(getAccountModel().getPersonalWageList(salaryPage, 10), (RspSearchInfo<RspPersonWageListItemInfo> info) -> onSalaryPageLoaded(info), true);
    }

    private void onSalaryPageLoaded(RspSearchInfo<RspPersonWageListItemInfo> info) {
        view.showSalaryList(info.result);
    }

    @Override
    public void loadMoreSalary() {
        // Advanced before the request: after a refresh at 1 this asks for page 2, and if that
        // fails onSalaryMoreError brings it back to 1, so the next scroll asks for page 2 again.
        salaryPage = salaryPage + 1;
        super.request(getAccountModel().getPersonalWageList(salaryPage, 10), (RspSearchInfo<RspPersonWageListItemInfo> info) -> onSalaryMorePageLoaded(info), (String msg) -> onSalaryMoreError(msg));
    }

    private void onSalaryMorePageLoaded(RspSearchInfo<RspPersonWageListItemInfo> info) {
        view.appendSalaryList(info.result);
    }

    private void onSalaryMoreError(String msg) {
        view.showSalaryLoadError(msg);
        salaryPage--;
    }

    @Override
    public void refreshWelfare() {
        welfarePage = 1;
        super.request(getAccountModel().getPersonalWelfareList(welfarePage, 10), (PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> response) -> onWelfarePageLoaded(response), true);
    }

    private void onWelfarePageLoaded(PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> response) {
        // Welfare rows sit one level deeper, under response.page.result, while salary rows are
        // read from info.result.
        view.showWelfareList(response.page.result);
    }

    @Override
    public void loadMoreWelfare() {
        // Same advance-then-step-back scheme as loadMoreSalary.
        welfarePage = welfarePage + 1;
        super.request(getAccountModel().getPersonalWelfareList(welfarePage, 10),
                (PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> response) -> onWelfareMorePageLoaded(response),
                (String msg) -> onWelfareMoreError(msg));
    }

    private void onWelfareMorePageLoaded(PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> response) {
        view.appendWelfareList(response.page.result);
    }

    private void onWelfareMoreError(String msg) {
        view.showWelfareLoadError(msg);
        welfarePage--;
    }

    @Override
    public void checkJoinStatus() {
        super.request(getAccountModel().getEmployeeRelations(), (ResultResponse response) -> onJoinStatusLoaded(response), (String msg) -> onJoinError(msg), this::handleJoinStatusError, true, true, App.getInstance().getString(R.string.please_wait));
    }

    private void onJoinStatusLoaded(ResultResponse response) {
        // A status other than the four handled leaves the screen as it is.
        switch (response.employeerelations.status) {
            // under review
            case 2:
                // Only the reviewing case reads the nested company, for its name.
                view.showVerifying(response.employeerelations.employeecompany.name);
                break;
            // joined
            case 1:
                view.showCompanyWages();
                break;
            // rejected
            case -3:
                view.showVerifyFailed();
                break;
            // invited by a company
            case 4:
                view.showInvite(response.employeerelations);
                break;
        }
    }

    private void onJoinError(String msg) {
        view.showToast(msg);
    }

    private void handleJoinStatusError(String resultCode, String msg) {
        switch (resultCode) {
            case "US_102127":
                // Here US_102127 opens the company search instead of the join prompt used by
                // handleStatusError; any other code is shown as a toast.
                view.navigateSearchCompany();
                break;
            default:
                ToastUtils.showToast(msg);
                break;
        }
    }
}
