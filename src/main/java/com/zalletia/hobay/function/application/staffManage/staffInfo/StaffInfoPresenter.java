/*
 * Runs each employee action as a request through the account model and answers each success with a
 * single view callback. Load calls showStaffInfo. Delete sends status -2 and then closes the page.
 * Leave sends status -1 and then calls refreshData, which starts a new load. Save calls
 * showSaveSuccess.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;

public class StaffInfoPresenter extends BasePresenter<StaffInfoContract.StaffInfoView> implements StaffInfoContract.Presenter {


    @Override
    public void loadStaffInfo(long employeeId) {
        // The response is passed as-is to showStaffInfo through dispatchStaffInfo.
        super.request(super.getAccountModel().getStaffInfo(employeeId)
                ,data -> dispatchStaffInfo(data),true);
    }

    private void dispatchStaffInfo(StaffInfoResp data) {
        view.showStaffInfo(data);
    }

    @Override
    public void deleteEmployee(long mineId, long employeeId) {
        // 状态 -2: 删除员工
        super.request(super.getAccountModel().updateEmployeeStatus(mineId, employeeId, -2)
                ,() ->loadApplyStatus(),true);
    }

    private void loadApplyStatus() {
        view.closePage();
    }
    @Override
    public void leaveEmployee(long mineId, long employeeId) {
        // 状态 -1: 员工离职
        super.request(super.getAccountModel().updateEmployeeStatus(mineId, employeeId, -1)
               ,() ->notifyLeft(),true);
    }

    private void notifyLeft() {
        view.refreshData();
    }

    @Override
    public void saveShareLimit(ReqFamilyBuyInfo data, String payPwd) {
        // The success callback hands back the request object that was sent, not a server response,
        // so the view shows the values that were requested.
        super.request(super.getAccountModel().saveShareWallet(data,payPwd)
                , () -> notifySaved(data),true);
    }

    private void notifySaved(ReqFamilyBuyInfo data) {
        view.showSaveSuccess(data);
    }
}
