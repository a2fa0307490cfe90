/*
 * Fetches the user's created barter groups in pages of 10 rows and hands each result to the view.
 * loadData sets the refresh flag to the opposite of the append flag, while fetchData lets callers
 * set the two separately. The append flag chooses between showData and showMoreData and is passed
 * on with errors.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class BarterCreatePresenter extends BasePresenter<BarterCreateContract.BarterCreateView> implements BarterCreateContract.BarterListLoader {

    @Override
    public void loadData(int page, boolean isLoadMore) {
        // A first load, which is not an append, passes true as the request's isRefresh argument.
        fetchData(page, isLoadMore, !isLoadMore);
    }

    public void fetchData(int page, boolean isLoadMore, boolean isRefresh) {
        // The page size of 10 here must match the fragment's under-10 checks and its page
        // arithmetic.
        super.request(getOrderModel().getCreatedBarterList(page, 10), data -> {
            handleResult(isLoadMore, data);
        }, result -> {
            handleError(isLoadMore, result);
        }, isRefresh);
    }

    private void handleResult(boolean isLoadMore, RspSearchInfo data) {
        if (isLoadMore) {
            view.showMoreData(data.result);
        } else {
            view.showData(data.result);
        }
    }

    private void handleError(boolean isLoadMore, String result) {
        view.showError(result, isLoadMore);
    }
}
