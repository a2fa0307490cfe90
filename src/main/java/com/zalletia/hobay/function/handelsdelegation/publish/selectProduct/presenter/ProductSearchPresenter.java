/*
 * Runs paged keyword search over searchProducts, ten results per request. Every response goes
 * through the inherited searchCallback, so goods already picked come back checked. refresh and
 * loadPage browse with no keyword. search saves its keyword for later loadMoreSearch calls, which
 * must follow a search to filter by it. Each pair of handlers sends full lists to show methods and
 * later pages to append methods. The error flag marks whether a follow-up page failed.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

/**
 * <p>
 * 根据关键字搜索相应的数据
 */
public class ProductSearchPresenter extends SelectGoodsPresenter {

    /**
     * Shared by search and loadMoreSearch; it stays null until search is called.
     */
    private String keyword = null;

    @Override
    public void refresh() {
        // True as the last request argument is used only for first-page loads (refresh and
        // search).
        super.request(getOrderModel().searchProducts(null, 1, 10).doOnNext(searchCallback)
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
        super.request(getOrderModel().searchProducts(null, page, 10).doOnNext(searchCallback)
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
        super.request(getOrderModel().searchProducts(this.keyword, 1, 10).doOnNext(searchCallback)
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
        // The page number comes from the caller; this presenter does not track it.
        super.request(getOrderModel().searchProducts(keyword, page, 10).doOnNext(searchCallback)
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
