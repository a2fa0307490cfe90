/*
 * Fetches the staff list for an id, optionally filtered by search text, and flattens its map of
 * groups into one list in which each group key is followed by that group's staff, the shape the
 * adapter expects. staffCount is shared by both paths: each request resets it to zero and the
 * flattening adds every group's size, so the count passed to the view counts staff only, not
 * headers. An empty or missing map leads to showEmpty for a full load, while a search still
 * reports its result.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.staffList;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StaffListPresenter extends BasePresenter<StaffListContract.StaffListView> implements StaffListContract.StaffListActions {

    /**
     * Staff-only total from the latest response; reset at the start of each request.
     */
    private int staffCount = 0;

    @Override
    public void loadStaffList(int id) {
        staffCount = 0;
        // Passes null as the filter text, fetching the whole list.
        super.request(getAccountModel().getStaffList(id, null), this::showStaffGroups, this::showError, "正在获取员工列表...");
    }

    private void showError(String error) {
        view.showMessage(error);
    }

    private void showStaffGroups(RspStaffListInfo rspStaffListInfo) {
        Map<String, List<RspStaffListInfo.StaffWageInfo>> myEmployeeList = rspStaffListInfo.myEmployeeList;
        // Groups A with 2 staff and B with 3 give [A, a1, a2, B, b1, b2, b3] and a count of 5;
        // group order follows the map's iteration order.
        if (myEmployeeList != null && myEmployeeList.size() > 0) {
            List staffs = new ArrayList();
            for (Map.Entry<String, List<RspStaffListInfo.StaffWageInfo>> entry : myEmployeeList.entrySet()) {
                staffs.add(entry.getKey());
                staffs.addAll(entry.getValue());
                staffCount += entry.getValue().size();
            }
            view.showStaffList(staffs, staffCount);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void searchStaff(int id, String text) {
        staffCount = 0;
        // The response is flattened by convertResponse before showStaffList sees it, so the
        // callback receives the flat list rather than RspStaffListInfo.
        super.request(getAccountModel().getStaffList(id, text).map(this::convertResponse), this::showStaffList, this::showMessage, "正在获取员工列表...");
    }

    /**
     * Copies message and state into a new bean; when the map is empty or missing, results is left
     * unset rather than set to an empty list.
     */
    private BaseBean convertResponse(BaseBean bean) throws Exception {
        BaseBean rsp = new BaseBean();
        rsp.message = bean.message;
        rsp.state = bean.state;
        RspStaffListInfo info = (RspStaffListInfo) bean.results;
        Map<String, List<RspStaffListInfo.StaffWageInfo>> myEmployeeList = info.myEmployeeList;
        if (myEmployeeList != null && myEmployeeList.size() > 0) {
            List staffs = new ArrayList();
            for (Map.Entry<String, List<RspStaffListInfo.StaffWageInfo>> entry : myEmployeeList.entrySet()) {
                staffs.add(entry.getKey());
                staffs.addAll(entry.getValue());
                staffCount += entry.getValue().size();
            }
            rsp.results = staffs;
        }
        return rsp;
    }

    private void showStaffList(List staffs) {
        view.showSearchResult(staffs, staffCount);
    }

    private void showMessage(String message) {
        view.showMessage(message);
    }
}
