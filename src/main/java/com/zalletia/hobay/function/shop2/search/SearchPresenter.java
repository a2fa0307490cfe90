/*
 * Presents search results for one category. search() fetches the first page of ten for a keyword
 * and replaces the list, while loadPage() fetches a later page with the stored keyword and sort
 * order and appends it. Page requests are recognized by the hash code of their task, so the
 * overridden subscribe2 can keep their subscription in disposable and a new search can cancel a
 * page load that is still running. The sort order is only stored and takes effect on the next
 * request.
 */
package com.zalletia.hobay.function.shop2.search;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {
    long categoryId;
    private String sortOrder;
    private String keyword;
    private Disposable disposable;
    /**
     * Hash code of the task most recently built by loadPage; it is -1 until the first page load.
     */
    private int pendingRequestId = -1;

    public SearchPresenter(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void search(String keyword) {
        // a new search cancels a page request that is still running
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.keyword = keyword;
        // Always requests page 1 with size 10. The keyword is stored first so that later loadPage
        // calls reuse it.
        super.request(getAccountModel().searchProducts(1, 10, keyword, categoryId, sortOrder),
                response -> {
                    if (response == null || response.result == null || response.result.result == null) {
                        // Missing data and failures both pass null to showProducts rather than
                        // reporting an error.
                        view.showProducts(null);
                        return;
                    }

                    List<RspSimpleProductInfo> productInfos = response.result.result;
                    view.showProducts(productInfos);
                },
                error -> {
                    view.showProducts(null);
                }, true);
    }

    @Override
    public void loadPage(int pageNo) {
        Flowable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> task = getAccountModel().searchProducts(pageNo, 10, keyword, categoryId, sortOrder);
        // Recorded before the task is requested, so subscribe2 can recognize the task by the same
        // hash code.
        pendingRequestId = task.hashCode();
        super.request(task,
                response -> {
                    if (response == null || response.result == null || response.result.result == null) {
                        view.showError("获取数据失败, 请重试");
                        return;
                    }
                    List<RspSimpleProductInfo> productInfos = response.result.result;
                    view.appendProducts(productInfos);
                },
                error -> {
                    view.showError(error);
                }, false);
    }

    @Override
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public <D> void subscribe2(Flowable<D> requestTask, Consumer<D> onSuccess, Consumer<? super Throwable> onError) {
        // the page request keeps its disposable so that search() can cancel it
        if (requestTask != null && requestTask.hashCode() == pendingRequestId) {
            addDisposable(disposable = ((Flowable<D>) requestTask).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError == null ? Throwable::printStackTrace : onError));
            return;
        }
        super.subscribe2(requestTask, onSuccess, onError);
    }
}
