/*
 * Pages through a keyword search of business associations, ten items per page. refresh restarts at
 * page 1 and replaces the view's list, while loadApplyStatus asks for the next page and appends
 * it. Both calls share page, and keyword must be set with setKeyword before either one.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;

public class SearchBusinessAssociationPresenter extends BasePresenter<SearchBusinessAssociationContract.View2> implements SearchBusinessAssociationContract.Presenter {

    private String keyword;
    private int page = 1;

    @Override
    public void refresh() {
        page = 1;
        super.request(super.getAccountModel().searchBusinessAssociation(page, 10, keyword), this::showList, this::showRefreshError, true);
    }

    private void showList(SearchBusinessAssociationInfo info) {
        view.showList(info.page.result);
    }

    private void showRefreshError(String errorMsg) {
        view.showMessage(errorMsg);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * page is incremented before the request, so the first call after refresh fetches page 2.
     */
    public void loadApplyStatus() {
        page++;
        request(getAccountModel().searchBusinessAssociation(page, 10, keyword), this::appendList, this::showLoadMoreError, false);
    }

    private void appendList(SearchBusinessAssociationInfo info) {
        view.appendList(info.page.result);
    }

    private void showLoadMoreError(String errorMsg) {
        page--;
        view.showMessage(errorMsg);
    }

}
