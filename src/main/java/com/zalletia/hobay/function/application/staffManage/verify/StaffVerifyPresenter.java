/*
 * Loads the account's employee list and submits batch verification through the account model,
 * passing the results back to the attached view. Each request hands its reply to a lambda. A
 * loaded list goes to showStaffList, and a finished verification calls onStaffRemoved, which
 * removes the checked rows without fetching the list again.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;

import java.util.List;

public class StaffVerifyPresenter extends BasePresenter<StaffVerifyContract.View2> implements StaffVerifyContract.Presenter {

    @Override
    public void loadStaff() {
        super.request(super.getAccountModel().getMyEmployees(), response -> onStaffLoaded(response), true);
    }

    private void onStaffLoaded(ResultResponse response) {
        view.showStaffList(response.myEmployees);
    }

    @Override
    public void verifyStaff(List<Long> list, List<Long> userIds, int status) {
        super.request(super.getAccountModel().verifyEmployees(status, list,userIds), () -> loadApplyStatus(), true);
    }

    private void loadApplyStatus() {
        view.onStaffRemoved();
    }
}
