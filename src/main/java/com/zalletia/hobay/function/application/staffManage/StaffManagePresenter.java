/*
 * Loads the staff list and searches staff by phone, turning each server reply into one flat list
 * for the view, and sends staff invitations. Each public method hands an account-model call to
 * request together with its callbacks. On the success path the reply is first rebuilt by a
 * toRelationBean method, which flattens it with flattenRelationMap, and only then reaches a view
 * method through view.
 */
package com.zalletia.hobay.function.application.staffManage;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StaffManagePresenter extends BasePresenter<StaffManageContract.StaffManageView> implements StaffManageContract.Presenter {
    @Override
    public void loadStaffList() {
        // The reply passes through map to toRelationBeanForStaff before showStaffList sees it, so
        // the view gets the flattened list rather than the grouped map.
        super.request(super.getAccountModel().getEmployeeRelations().map(resp -> toRelationBeanForStaff(resp)),
                data -> showStaffList(data), error -> showLoadError(error), true);
    }

    /**
     * Throws on a null reply or null results so the success path never sees them. Otherwise
     * results must be a ResultResponse, or the cast fails. message and state are copied unchanged.
     */
    private BaseBean toRelationBeanForStaff(BaseBean resp) throws Exception {
        if (resp == null || resp.results == null) {
            throw new Exception();
        }

        BaseBean dst = new BaseBean<>();
        dst.results = flattenRelationMap(((ResultResponse) resp.results).EmployeeRelationsBeans);
        dst.message = resp.message;
        dst.state = resp.state;

        return dst;
    }

    private void showStaffList(Object data) {
        view.showStaffList((List) data);
    }

    private void showLoadError(String error) {
        view.showLoading();
    }

    @Override
    public void inviteStaff(String phone) {
        super.request(super.getAccountModel().inviteStaff(phone), () -> loadApplyStatus(), true);
    }

    private void loadApplyStatus() {
        view.showInviteSuccess();
    }

    @Override
    public void dialPhone(String phone) {
        super.request(super.getAccountModel().searchStaff(phone).map(resp -> toRelationBeanForSearch(resp)),
                data -> showSearchResults(data), error -> showProgress(error), true);
    }

    private BaseBean toRelationBeanForSearch(BaseBean resp) throws Exception {
        if (resp == null || resp.results == null) {
            throw new Exception();
        }

        BaseBean dst = new BaseBean<>();
        dst.results = flattenRelationMap(((ResultResponse) resp.results).EmployeeRelationsBeans);
        dst.message = resp.message;
        dst.state = resp.state;

        return dst;
    }

    private void showSearchResults(Object data) {
        view.showSearchResult((List) data);
    }

    private void showProgress(String error) {
        view.showLoading();
    }

    /**
     * 拉平数据: 依次放入每个 key 及其对应的列表
     */
    private List flattenRelationMap(Map<String, List<StaffManageResp>> data) {
        // Null in gives null out, and an empty map gives an empty list. Example: {A: [s1, s2], B:
        // [s3]} becomes [A, s1, s2, B, s3] in the map's own iteration order, so the list mixes
        // String keys with StaffManageResp items.
        if (data == null) return null;
        List dst = new ArrayList<>();
        for (Map.Entry<String, List<StaffManageResp>> entry : data.entrySet()) {
            dst.add(entry.getKey());
            dst.addAll(entry.getValue());
        }

        return dst;
    }
}
