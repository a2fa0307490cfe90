/*
 * Fetches one page of ten complaints through the account model and hands the result to the
 * attached view. Any page number other than 1 counts as a load-more, in the success path and in
 * the failure path.
 */
package com.zalletia.hobay.function.home.complaints;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class ComplaintsListPresenter extends BasePresenter<ComplaintsListContract.ListView2> implements ComplaintsListContract.ListPresenterApi {

    @Override
    public void loadPage(int page) {
        super.request(super.getAccountModel().getComplaintsList(page, 10), o -> {
            onPageLoaded(page, o);
        }, (msg) -> {
            onPageFailed(page, msg);
        }, true);
    }

    private void onPageLoaded(int page, ResultResponse response) {
        // This is an unchecked cast: the items of the result are taken to be ComplaintsReq.
        RspSearchInfo<ComplaintsReq> info = (RspSearchInfo<ComplaintsReq>) response.result;
        view.showList(info, page != 1);
    }

    private void onPageFailed(int page, String msg) {
        // The error message is dropped, and the view only learns whether the failed page was a
        // follow-up.
        view.showLoadMoreFail(page != 1);
    }
}
