/*
 * Loads one barter's applicant list page by page, 10 per page, and routes each response to the
 * view. It knows which call to make from the append flag: page 1 replaces the list, and later
 * pages extend it.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class ApplyListPresenter extends BasePresenter<ApplyListContract.View2> implements ApplyListContract.Presenter {
    private long barterId;

    public ApplyListPresenter(long barterId) {
        this.barterId = barterId;
    }

    @Override
    public void loadPage(int page, boolean append) {
        // The last argument is true only for a non-append load, that is a page-1 refresh.
        super.request(getOrderModel().getBarterApplyList(barterId, page, 10),
                info -> handleResult(append, info),
                err -> handleError(append, err),
                !append);
    }

    private void handleResult(boolean append, RspSearchInfo info) {
        if (append) {
            // A null response body becomes a null list, which both view methods treat like an
            // empty page.
            view.appendList(info != null ? info.result : null);
        } else {
            view.showList(info != null ? info.result : null);
        }
    }

    private void handleError(boolean append, String info) {
        // Passes the append flag through so the view can tell a failed next page from a failed
        // refresh.
        view.showError(info, append);
    }

    public long getBarterId() {
        return barterId;
    }

    public void setBarterId(long barterId) {
        this.barterId = barterId;
    }
}
