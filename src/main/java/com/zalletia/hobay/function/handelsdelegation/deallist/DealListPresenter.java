/*
 * Loads one page of barter groups of a type (1 active, 2 past) from barterGroup/no_queryBarterGroup
 * and hands the page's rows to the list, or tells it the load failed.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DealListPresenter extends BasePresenter<DealListContract.ApplyInfoAddView> implements DealListContract.DealListActions {

    @Override
    public void loadDeals(int pageIndex, int pageSize, int type, boolean showLoading) {
        request(getOrderModel().getBarterGroups(pageIndex, pageSize, type),
                this::showPage,
                msg -> {
                    if (view != null) {
                        view.onLoadError();
                    }
                }, showLoading);
    }

    private void showPage(RspSearchInfo<RspBarterList> info) {
        if (view != null) {
            view.onDataReceived(info == null ? null : info.result);
        }
    }
}
