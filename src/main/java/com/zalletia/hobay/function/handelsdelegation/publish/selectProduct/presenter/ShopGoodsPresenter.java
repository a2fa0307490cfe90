/*
 * Lists one shop's goods ten per page, with every request filtered by the shopId fixed at
 * construction. Responses go through the inherited searchCallback, so picked goods come back
 * checked. Unlike the sibling presenters, its handlers accept a null response and pass null on to
 * the view instead of reading from it. search saves the keyword that later loadMoreSearch calls
 * reuse. First-page errors reach the view with false and follow-up page errors with true.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

/**
 * <p>
 * 加载店铺商品的逻辑实现
 */
public class ShopGoodsPresenter extends SelectGoodsPresenter{

    //店铺ID,用来查询对应的商品
    private long shopId = 0;

    /**
     * The id cannot change afterwards, so a different shop needs a new presenter.
     */
    public ShopGoodsPresenter(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Remains null until search, so loadMoreSearch before any search lists the shop's goods
     * unfiltered by keyword.
     */
    private String keyword = null;

    @Override
    public void refresh() {
        super.request(getOrderModel().searchShopGoods(null, 1, 10,this.shopId).doOnNext(searchCallback)
                , this::onRefreshLoaded
                , this::onRefreshError
                , true);

    }

    private void onRefreshLoaded(RspSearchInfo info) {
        // A null info sends null to the view rather than throwing.
        view.showProducts(info == null? null: info.result);
    }

    private void onRefreshError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadPage(int page) {
        super.request(getOrderModel().searchShopGoods(null, page, 10,this.shopId).doOnNext(searchCallback)
                , this::onPageLoaded
                , this::onPageError
                , false);
    }

    private void onPageLoaded(RspSearchInfo info) {
        view.appendProducts(info == null? null: info.result);
    }

    private void onPageError(String error) {
        view.onLoadMoreFailed(error, true);
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        super.request(getOrderModel().searchShopGoods(this.keyword, 1, 10,this.shopId).doOnNext(searchCallback)
                , this::onSearchLoaded
                , this::onSearchError
                , true);
    }

    private void onSearchLoaded(RspSearchInfo info) {
        view.showSearchResults(info == null? null: info.result);
    }

    private void onSearchError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadMoreSearch(int page) {
        // Both the saved keyword and the shopId are sent, so paging stays inside the same search
        // and shop.
        super.request(getOrderModel().searchShopGoods(keyword, page, 10,this.shopId).doOnNext(searchCallback)
                , this::onMoreLoaded
                , this::onMoreError
                , false);
    }

    private void onMoreLoaded(RspSearchInfo info) {
        view.appendSearchResults(info == null? null: info.result);
    }

    private void onMoreError(String error) {
        view.onLoadMoreFailed(error, true);
    }
}
