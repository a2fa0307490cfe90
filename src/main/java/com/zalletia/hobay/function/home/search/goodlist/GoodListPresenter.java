/*
 * Runs the product search behind the goods list view. Each public entry point records its filter
 * values, sets a numeric searchType, and usually resets to page 1 before calling requestData.
 * requestData picks the matching model query from searchType and subscribes onSearchSuccess and
 * onSearchError to it. All filter fields persist across calls: a later filter search still sends
 * the earlier keyword and store name. page and isLoadMore tell the callbacks whether a response
 * replaces the list or extends it. When a next page comes back short or empty, appendProducts may
 * fetch recommended products to show after it.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.NumberUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodListPresenter extends BasePresenter<SearchGoodListContract.GoodListView> implements SearchGoodListContract.SearchGoodListPresenter {

    /**
     * true while a next-page request is pending. The callbacks use it to choose between extending
     * the list and replacing it.
     */
    private boolean isLoadMore = false;
    /**
     * Page size sent with every query. A next page shorter than this is treated as the last one.
     */
    private int pageSize = 10;
    private int page = 1;
    private Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> requestObservable;
    private Disposable searchDisposable;
    private Consumer<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> successCallback = v -> onSearchSuccess(v);
    private Consumer<Throwable> errorCallback = v -> onSearchError(v);
    private String keyword;
    private long categoryId;
    private int searchType;
    private String sortType = "default";
    private Long areaId;
    private Double minPrice;
    private Double maxPrice;
    private String storeName;
    private Integer filterType;

    private Double latitude;
    private Double longitude;
    private String cityName;

    /**
     * Category id of the first product on the latest first page. It is later passed to
     * appendProducts as the category id for recommendations.
     */
    private long firstCategoryId;

    public GoodListPresenter() {
    }

    private void onSearchSuccess(BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>> v) throws Exception {
        view.hideProgress();
        if (v == null || !"success".equals(v.state)) {
            // A failed next page decrements page, so the next load-more asks for the same page
            // again.
            if (isLoadMore) {
                page--;
                view.onLoadError(v.message);
            }
            ToastUtils.showToast(v.message);
            return;
        }
        if (v.results == null || v.results.result == null || v.results.result.result == null) {
            // A missing result on the first page shows the empty state. On a next page it is
            // treated as the end and sent through appendProducts with no items.
            if (!isLoadMore) {
                view.showEmpty();
            } else {
                appendProducts(null, firstCategoryId);
            }
            return;
        }
        List<ProductInfoResponse> list = v.results.result.result;
        if (isLoadMore) {
            // For example, a next page of 7 items, fewer than 10, is treated as the last. It is
            // handed to appendProducts with firstCategoryId instead of onDataLoaded.
            if (list.size() < pageSize) {
                // 不足一页，追加推荐商品
                appendProducts(list, firstCategoryId);
            } else {
                view.onDataLoaded(list);
            }
        } else {
            List<ProductInfoResponse> resultList = v.results.result.result;
            if (resultList.size() > 0) {
                // Recorded only on a first-page load. Next pages never change it.
                firstCategoryId = NumberUtils.toLong(resultList.get(0).categoryId);
            }
            if (!resultList.isEmpty()) {
                ((SearchGoodListContract.GoodListView) view).onSearchSuccess(v.results);
            } else {
                view.showEmpty();
            }
        }
    }

    private void onSearchError(Throwable v) throws Exception {
        view.hideProgress();
        // Same retry rule as a failed next page in onSearchSuccess. The first-page path only shows
        // a toast.
        if (isLoadMore) {
            page--;
            // Chooses the network-error or link-error toast from the current connectivity.
            view.onLoadError("");
        }

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        if(!isNetworkAvailable) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(R.string.link_error);
        }
    }

    /**
     * 设置定位经纬度，用来进行后续搜索定位
     */
    public void setLocation(Double latitude, Double longitude, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }

    @Override
    public void appendProducts(List<ProductInfoResponse> listDatas, long categoryId) {
        // Category, store, default and filter-type searches (102, 103, 107, 110) never fetch
        // recommendations. The view gets the items with a null recommend list.
        if (searchType == 102
                || searchType == 103
                || searchType == 107
                || searchType == 110) {
            view.onDataWithRecommend(listDatas, null);
            return;
        }

        // Recommendations load only when no store name has been set. Once deleteSearchHistory sets
        // one, it stays set for every later search.
        if (TextUtils.isEmpty(storeName)) {
            super.request(getAccountModel().loadCategoryProducts(categoryId, longitude, latitude, cityName), v -> showSearchResult(listDatas, v), v -> showError(v), true);
        } else {
            view.onDataWithRecommend(listDatas, null);
        }

    }

    /**
     * Passes the page items and the recommended results to the view together in one call.
     */
    private void showSearchResult(List listDatas, RspSearchInfo v) {
        view.onDataWithRecommend(listDatas, v.result);
    }

    private void showError(String v) {
        view.onLoadFail(v);
    }

    @Override
    public void loadFirstPage() {
        // Advances to the next page (for example, from 1 to 2) and marks the request as load-more.
        // A failure undoes the increment.
        page++;
        isLoadMore = true;
        requestData();
    }

    @Override
    public void search(String type) {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        isLoadMore = false;
        page = 1;
        // Reruns the current searchType from page 1 with the new sort string, showing progress.
        this.sortType = type;
        requestData();
    }

    @Override
    public void saveSearchHistory(String keyword) {
        this.keyword = keyword;
        // Starts a keyword search (101) from page 1. The keyword is also sent later by the 108
        // filter search.
        this.searchType = 101;
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void loadCategory(long id) {
        this.categoryId = id;
        this.searchType = 102;
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void applyLocationFilter(Long areaId, Double minPrice, Double maxPrice) {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        this.areaId = areaId;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        isLoadMore = false;
        page = 1;
        // Type 108 combines the area and price range with the stored keyword and store name.
        this.searchType = 108;
        requestData();
    }

    @Override
    public void loadApplyStatus() {
        this.searchType = 109;
        // Nearby search (109) always resets the sort to "default".
        sortType = "default";
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void deleteSearchHistory(String storeName) {
        this.storeName = storeName;
        this.searchType = 103;
        // This and setSortType reset isLoadMore, so their response replaces the list.
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void setSortType(int type) {
        this.filterType = type;
        this.searchType = 110;
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void refresh() {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        // Reruns the default search (107) keeping the current page, and isLoadMore as it is.
        this.searchType = 107;
        requestData();
    }

    private void requestData() {
        // An unmatched searchType, such as the initial 0, assigns nothing here. requestObservable
        // is never cleared, so the previous query is subscribed again.
        switch (searchType) {
            case 101:
                requestObservable = getAccountModel().searchByKeyword(page, pageSize, keyword, sortType, longitude, latitude, cityName);
                break;
            case 102:
                requestObservable = getAccountModel().searchByCategory(page, pageSize, categoryId, sortType, longitude, latitude, cityName);
                break;
            case 103:
                requestObservable = getAccountModel().searchWithFilters(page, pageSize, null, sortType, longitude, latitude, cityName, minPrice, maxPrice,
                        null, null, storeName);
                break;
            case 107:
                requestObservable = getAccountModel().searchDefault(page, pageSize, sortType, longitude, latitude, cityName);
                break;
            case 108:
                requestObservable = getAccountModel().searchWithFilters(page, pageSize, areaId, sortType, longitude, latitude,
                        cityName, minPrice, maxPrice, keyword, null, storeName);
                break;
            case 109: // 附近的商品
                // If searchByLocation throws, the stack trace is printed and requestObservable
                // keeps its previous value.
                try {
                    requestObservable = getAccountModel().searchByLocation(page, pageSize, longitude, latitude, sortType, cityName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110:
                requestObservable = getAccountModel().searchWithFilters(page, pageSize, null, sortType, longitude, latitude,
                        cityName, minPrice, maxPrice, null, filterType, null);
                break;
        }
        // Any earlier searchDisposable gets dispose called before it is replaced. When
        // requestObservable is null, searchDisposable keeps its old value, and that old value is
        // what addDisposable receives.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if(requestObservable != null) {
            searchDisposable = requestObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successCallback, errorCallback);
        }
        addDisposable(searchDisposable);
    }

}
