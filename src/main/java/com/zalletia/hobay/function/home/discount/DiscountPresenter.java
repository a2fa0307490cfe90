/*
 * Fetches the discount product list for DiscountFragment ten items per page, sorted by a key and
 * sent with the last GPS city and location. refresh sets the sort key and restarts at page 1;
 * loadMore advances the page and flags the request as an append. Both run one shared request path
 * that cancels any request still in flight. On the main thread, handleResult or handleError then
 * chooses between replacing the list, appending, ending paging or reporting failure, and clears
 * the append flag.
 */
package com.zalletia.hobay.function.home.discount;

import com.amap.api.location.AMapLocation;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscountPresenter extends BasePresenter<DiscountContract.View2> implements DiscountContract.Presenter {
    /**
     * The page being requested. loadMore raises it before asking, and every failed append lowers
     * it back, so a retry asks for the same page: 2 becomes 3, fails, and returns to 2.
     */
    private int page = 1;
    private String sortType;
    /**
     * True only between loadMore and its response; it decides whether results append to the list
     * or replace it.
     */
    private boolean loadingMore;
    private Disposable disposable;

    @Override
    public void loadMore() {
        page++;
        loadingMore = true;
        loadApplyStatus();
    }

    @Override
    public void refresh(String sortType) {
        this.sortType = sortType;
        page = 1;
        loadingMore = false;
        loadApplyStatus();
    }

    private void loadApplyStatus() {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        // Cancelling the previous request keeps a late response for an old sort or page from
        // reaching the view.
        if (disposable != null) disposable.dispose();

        String gpsCity = SpHelper2.getInstance().getString("last_gps_city");
        Double longitude = null;
        Double latitude = null;
        // Without a last known location, longitude and latitude go to the request as null.
        AMapLocation lastLocation = LocationHelper.getInstance().getLastLocation();
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        // 10 is the page size; handleResult relies on it to detect the last page.
        disposable = getAccountModel().getDiscountList(page, 10, sortType, gpsCity, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> handleResult(bean), throwable -> handleError(throwable));
        addDisposable(disposable);
    }

    //数据处理
    private void handleResult(BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>> baseBean) throws Exception {
        view.hideProgress();
        if (baseBean != null) {
            if ("success".equals(baseBean.state)) {
                if (baseBean.results != null && baseBean.results.result != null && baseBean.results.result.result != null) {
                    List<DiscountResponse> dataList = baseBean.results.result.result;
                    if (loadingMore) {
                        ((DiscountContract.View2) view).appendData(dataList);
                    } else {
                        view.showSearchResult(baseBean.results.result);
                    }
                    // A page shorter than 10 means there are no more pages, whether this was a
                    // refresh or an append.
                    if (dataList.size() < 10) {
                        view.onLoadEnd();
                    }
                } else {
                    // An empty result ends paging only during load-more; after a refresh with no
                    // results, the list stays as the fragment cleared it.
                    if (loadingMore) {
                        view.onLoadEnd();
                    }
                }
            } else {
                if (loadingMore) page--;
                ToastUtils.showToast(baseBean.message);
            }
        } else {
            if (loadingMore) page--;
            view.showError(App.getInstance().getString(R.string.data_error));
        }
        loadingMore = false;
    }

    //异常处理
    private void handleError(Throwable throwable) throws Exception {
        if (loadingMore) page--;
        view.hideProgress();
        // The toast tells a missing network apart from a failed connection.
        if (!NetworkUtils.isAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(R.string.link_error);
        }
        loadingMore = false;
    }
}
