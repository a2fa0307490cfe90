/*
 * Links the search result list's presenter and view: the presenter takes actions such as paging,
 * sorting, category, location filter, keyword search and history edits, and the view receives the
 * results or the failures.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public interface SearchGoodListContract {
    interface SearchGoodListPresenter {
        //加载状态
        void loadApplyStatus();
        //加载第一页
        void loadFirstPage();

        void refresh();

        void setSortType(int sortType);

        void loadCategory(long classId);
        //按地址筛选
        void applyLocationFilter(Long shipNameId, Double shipLat, Double shipLng);

        void search(String keyword);

        //追加商品
        void appendProducts(List<ProductInfoResponse> products, long total);

        void saveSearchHistory(String keyword);
        //删除搜索记录
        void deleteSearchHistory(String keywordId);

    }

    interface GoodListView extends BaseActions {

        void onDataLoaded(List<ProductInfoResponse> productInfoList);

        /**
         * Delivers the found products together with a separate recommended list.
         */
        void onDataWithRecommend(List<ProductInfoResponse> productInfoList, List<ProductInfoResponse> recommendProductList);

        void onLoadFail(String msg);

        void onNoMoreData();

        void showEmpty();

        /**
         * Receives the whole wrapped search response rather than an unwrapped product list.
         */
        void onSearchSuccess(ResultResponse<RspSearchInfo<ProductInfoResponse>> response);

        void onLoadError(String errMessage);
    }
}
