/*
 * Pages through searchGoods ten items at a time, and each page's checked flags are set by the
 * inherited searchCallback. refresh and loadPage send no keyword. search stores its keyword, and
 * loadMoreSearch reuses it, so search must run before loadMoreSearch. First-page calls pass true
 * as request's last argument and later pages pass false. On failure the view is told false for a
 * first page and true for a later page.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

/**
 * <p>
 * 搜索货物的实现
 */
public class SearchGoodsPresenter extends SelectGoodsPresenter {

    /**
     * Null until search runs, so an earlier loadMoreSearch queries with a null keyword.
     */
    private String keyword = null;

    @Override
    public void refresh() {
        // Always asks for page 1; a later loadPage continues from the number the caller gives.
        super.request(getOrderModel().searchGoods(null, 1, 10).doOnNext(searchCallback)
                , this::onRefreshLoaded
                , this::onRefreshError
                , true);
    }

    private void onRefreshLoaded(RspSearchInfo info) {
        view.showProducts(info.result);
    }

    private void onRefreshError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadPage(int page) {
        super.request(getOrderModel().searchGoods(null, page, 10).doOnNext(searchCallback)
                , this::onPageLoaded
                , this::onPageError
                , false);
    }

    private void onPageLoaded(RspSearchInfo info) {
        view.appendProducts(info.result);
    }

    private void onPageError(String error) {
        view.onLoadMoreFailed(error, true);
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        super.request(getOrderModel().searchGoods(this.keyword, 1, 10).doOnNext(searchCallback)
                , this::onSearchLoaded
                , this::onSearchError
                , true);
    }

    private void onSearchLoaded(RspSearchInfo info) {
        view.showSearchResults(info.result);
    }

    private void onSearchError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadMoreSearch(int page) {
        // Uses the keyword saved by the last search, not a new one.
        super.request(getOrderModel().searchGoods(keyword, page, 10).doOnNext(searchCallback)
                , this::onMoreLoaded
                , this::onMoreError
                , false);
    }

    private void onMoreLoaded(RspSearchInfo info) {
        view.appendSearchResults(info.result);
    }

    private void onMoreError(String error) {
        view.onLoadMoreFailed(error, true);
    }
}
