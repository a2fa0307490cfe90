/*
 * Fetches the barter groups the user joined (barterGroup/queryJoinBarterGroup), ten rows a page,
 * and hands a first page to showData and a later one to showMoreData; a failure goes to showError
 * with the same append flag.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.handelsdelegation.myBarter.create.BarterCreateContract;

public class BarterJoinedPresenter extends BasePresenter<BarterCreateContract.BarterCreateView> implements BarterCreateContract.BarterListLoader {

    public static final int PAGE_SIZE = 10;

    @Override
    public void loadData(int page, boolean isLoadMore) {
        fetchData(page, isLoadMore, !isLoadMore);
    }

    public void fetchData(int page, boolean isLoadMore, boolean showLoading) {
        request(getOrderModel().queryJoinBarterGroup(page, PAGE_SIZE),
                (RspSearchInfo<RspBarterJoinAndCreate> data) -> {
                    if (view == null) return;
                    if (isLoadMore) {
                        view.showMoreData(data == null ? null : data.result);
                    } else {
                        view.showData(data == null ? null : data.result);
                    }
                },
                msg -> {
                    if (view != null) view.showError(msg, isLoadMore);
                }, showLoading);
    }
}
