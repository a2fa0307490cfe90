/*
 * Loads payment records ten per page into a PayToMeContract.View2, keeping the current page in
 * pageIndex. A fresh load resets to page 1 and a load-more advances it before the request. Both
 * outcomes reach the view with the same loadMore flag.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class PayToMePresenter extends BasePresenter<PayToMeContract.View2> implements PayToMeContract.Presenter {
    private int pageIndex = 1;

    @Override
    public void loadPage(boolean loadMore) {
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        super.request(getAccountModel().getPayRecords(pageIndex, 10),
                response -> showPageResult(loadMore, response),
                error -> showPageError(loadMore, error), !loadMore);
    }

    private void showPageResult(boolean loadMore, PageResponse response) {
        // response.page is cast to RspSearchInfo, so any other payload type throws
        // ClassCastException here.
        RspSearchInfo spec = (RspSearchInfo) response.page;
        view.showRecords(spec.result, loadMore);

    }

    private void showPageError(boolean loadMore, String err) {
        // roll back the page counter when loading more failed
        if (loadMore) {
            pageIndex--;
        }
        view.showError(err, loadMore);
    }
}
