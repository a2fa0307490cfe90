/*
 * Fetches the user's company-affiliation data through the account model and turns each outcome
 * into one call on BelongCompanyContract.View. Each public load method passes a request and its
 * callbacks to BasePresenter.request. The private handlers only convert a response, message or
 * code into a view call. loadApplyStatus chooses among the bound, pending, disabled and rejected
 * screens from the relation status. The code "US_102127" leads to showEmpty or showNoRelation,
 * depending on which request failed.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.utils.ToastUtils;

public class BelongCompanyPresenter extends BasePresenter<BelongCompanyContract.View> implements BelongCompanyContract.Presenter {

    @Override
    public void loadRelations(int status, boolean showProgress) {
        // showProgress comes from the caller, and the please_wait string is the progress text
        // handed to BasePresenter.request.
        super.request(getAccountModel().checkCompanyWage(status),
                resp -> onRelationsLoaded(resp),
                this::onRelationsError,
                this::onRelationsFailure,
                true,
                showProgress,
                App.getInstance().getString(R.string.please_wait));
    }

    private void onRelationsLoaded(ResultResponse resp) {
        view.showRelations(resp.employeerelations);
    }

    private void onRelationsError(String msg) {
        view.showError(msg);
    }

    private void onRelationsFailure(String code, String message) {
        // Only "US_102127" gets a reaction, the empty state. Any other failure code leaves the
        // view as it was.
        switch (code) {
            case "US_102127":
                view.showEmpty();
                break;
        }
    }

    @Override
    public void loadHistory() {
        // Unlike loadRelations, this request passes no failure callback, and it hands false flags
        // with an empty progress text.
        super.request(getAccountModel().getEmployeeRelationsHistory(),
                resp -> onHistoryLoaded(resp),
                this::onHistoryError,
                false,
                false,
                "");
    }

    private void onHistoryLoaded(ResultResponse resp) {
        view.showHistory(resp.employeerelationsList);
    }

    private void onHistoryError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadHistoryBetween(long start, long end) {
        // The success callback takes no payload, so the view only learns that the call finished,
        // through showHistoryDone.
        super.request(getAccountModel().requestHistoryBetween(start, end, -1),
                () -> onHistoryComplete(),
                this::onHistoryRangeError,
                true);
    }

    private void onHistoryComplete() {
        view.showHistoryDone();
    }

    private void onHistoryRangeError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadApplyStatus() {
        super.request(getAccountModel().getApplyStatus(),
                resp -> onStatusLoaded(resp),
                this::onStatusError,
                this::onStatusFailure,
                true,
                true,
                App.getInstance().getString(R.string.please_wait));
    }

    private void onStatusLoaded(ResultResponse resp) {
        // Status values other than 2, 1, -3 and 4 match no case and make no view call. Status 2
        // shows the bound company's name taken from employeecompany. Status 4 passes the whole
        // relation to showRejected.
        switch (resp.employeerelations.status) {
            case 2:
                view.showBound(resp.employeerelations.employeecompany.name);
                break;

            case 1:
                view.showPending();
                break;

            case -3:
                view.showDisabled();
                break;

            case 4:
                view.showRejected(resp.employeerelations);
                break;
        }
    }

    /**
     * Status -1 marks the employee as left; the screen then shows the not-joined panel with the
     * history.
     */
    @Override
    public void removeRelation(long id, long userId) {
        super.request(getAccountModel().updateEmployeeStatus(id, userId, -1),
                () -> onRelationRemoved(),
                this::onStatusError,
                true);
    }

    private void onRelationRemoved() {
        view.showEmpty();
        loadHistory();
    }

    private void onStatusError(String msg) {
        view.showError(msg);
    }

    private void onStatusFailure(String code, String message) {
        // Unlike onRelationsFailure, an unknown code is not silent here: the server message is
        // shown as a toast.
        switch (code) {
            case "US_102127":
                view.showNoRelation();
                break;
            default:
                ToastUtils.showToast(message);
                break;
        }
    }
}
