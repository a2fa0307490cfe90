/*
 * Searches barter groups by title (barterGroup/no_queryBarterGroup with a title) one page at a
 * time, with a progress indicator, and hands the rows found to the search page.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DealSearchPresenter extends BasePresenter<DealSearchContract.DealSearchView> implements DealSearchContract.DealSearchActions {

    @Override
    public void search(int pageIndex, int pageSize, int type, String keyword) {
        request(getOrderModel().searchBarterGroups(pageIndex, pageSize, type, keyword),
                this::showPage,
                msg -> {
                    if (view != null) {
                        view.onLoadError();
                    }
                }, true);
    }

    private void showPage(RspSearchInfo<RspBarterList> info) {
        if (view != null) {
            view.onDataReceived(info == null ? null : info.result);
        }
    }
}
