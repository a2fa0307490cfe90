/*
 * Fetches dishonesty records ten per page for the page number the view supplies. It holds no state
 * of its own and reports every page after the first as an append.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DishonestyPresenter extends BasePresenter<DishonestyContract.DishonestyView> implements DishonestyContract.DishonestyLoader {

    @Override
    public void requestPage(final int page) {
        super.request(super.getAccountModel().getDishonestyList( page, 10),
                data -> onPageLoaded(page, data),
                msg -> onPageError(page, msg),
                true);
    }

    private void onPageLoaded(int page, PageResponse<RspSearchInfo<DishonestyResp>> data) {
        view.showData(data.page, page != 1);
    }

    private void onPageError(int page, String msg) {
        // A failed first page is dropped without telling the view, while a failed later page marks
        // load-more as failed.
        if (page != 1) view.onLoadMoreFail();

    }
}
