/*
 * Loads dynamic products ten per page and converts each page into selectable goods before it
 * reaches the view. Unlike the other presenters, it does not use searchCallback. toGoodsList
 * converts each result and sets its checked flag from the ids in the inherited selectedGoods.
 * search saves the keyword that loadMoreSearch reuses. On failure the view is told false for first
 * pages and true for later ones.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.search.DynamicProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 动态商品货源实现
 */
public class DynamicProductPresenter extends SelectGoodsPresenter {

    /**
     * Set only by search; loadMoreSearch sends null if search has not run.
     */
    private String keyword = null;

    @Override
    public void refresh() {
        // The response goes straight to request, so checked marks come only from toGoodsList.
        super.request(getOrderModel().searchDynamicProducts(null, 1, 10)
                , this::onRefreshLoaded
                , this::onRefreshError
                , true);
    }

    private void onRefreshLoaded(DynamicProduct product) {
        view.showProducts(toGoodsList(product.dynamicProductVoList));
        }

    private void onRefreshError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadPage(int page) {
        super.request(getOrderModel().searchDynamicProducts(null, page, 10)
                , this::onPageLoaded
                , this::onPageError
                , false);
    }

    private void onPageLoaded(DynamicProduct product) {
        view.appendProducts(toGoodsList(product.dynamicProductVoList));
        }

    private void onPageError(String error) {
        view.onLoadMoreFailed(error, true);
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        super.request(getOrderModel().searchDynamicProducts(this.keyword, 1, 10)
                , this::onSearchLoaded
                , this::onSearchError
                , true);
    }

    private void onSearchLoaded(DynamicProduct product) {
        view.showSearchResults(toGoodsList(product.dynamicProductVoList));
    }


    private void onSearchError(String error) {
        view.onLoadMoreFailed(error, false);
    }

    @Override
    public void loadMoreSearch(int page) {
        super.request(getOrderModel().searchDynamicProducts(keyword, page, 10)
                , this::onMoreLoaded
                , this::onMoreError
                , false);
    }

    private void onMoreLoaded(DynamicProduct product) {
        view.appendSearchResults(toGoodsList(product.dynamicProductVoList));
    }

    private void onMoreError(String error) {
        view.onLoadMoreFailed(error, true);
    }

    /**
     * A null or empty page returns null, so the view's show and append methods receive null rather
     * than an empty list.
     */
    public List<RspBarterSelectGoods> toGoodsList(List<DynamicProduct.DynamicProductVoListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        // Selected ids are gathered once per call, and each converted item is then checked against
        // them.
        List<Long> objs = new ArrayList<>();
        for (RspBarterSelectGoods g : super.selectedGoods) {
           objs.add(g.id);
        }
        List<RspBarterSelectGoods> goods = new ArrayList<>();

        for (DynamicProduct.DynamicProductVoListBean i : list) {
            RspBarterSelectGoods good = i.change();
            //这里获得对应的id列表,看一看哪些列表被选中了
            good.checked = objs.contains(good.id);
            goods.add(good);
        }

        return goods;
    }
}
