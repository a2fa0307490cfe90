/*
 * Loads one complaint by id through the account model and passes the result to showDetail on the
 * view.
 */
package com.zalletia.hobay.function.home.complaints.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ResultResponse;

public class ComplaintsInfoPresenter extends BasePresenter<ComplaintsInfoContract.InfoView> implements ComplaintsInfoContract.InfoPresenterApi {


    @Override
    public void loadDetail(long complainId) {
        // No failure callback is passed, so a failed request never reaches the view.
        super.request(super.getAccountModel().getComplaintsInfo(complainId), this::onDetailLoaded, true);
    }


    private void onDetailLoaded(ResultResponse response) {
        // A null result is passed through unchanged, and showDetail ignores it.
        ComplaintsReq detail = (ComplaintsReq) response.result;
        view.showDetail(detail);
    }

}
