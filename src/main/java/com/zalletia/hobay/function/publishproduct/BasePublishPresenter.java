/*
 * Loads categories for the publish screens on top of a CategoryDao that the presenter creates and
 * owns. loadCachedCategories reads the largest cached id, requests newer categories, stores them
 * and then calls the view's onRetry. loadCategoriesWithFilter reads the children of a parent id
 * from the DAO and hands them to showCategories. loadChildCategories requests children through the
 * shared request helper. detachView closes the DAO.
 */
package com.zalletia.hobay.function.publishproduct;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.database.CategoryDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import java.util.List;

public class BasePublishPresenter<T extends PublishContract.BaseView> extends BasePresenter<T> implements PublishContract.CategoryPresenter {

    protected final CategoryDao categoryCache;

    public BasePublishPresenter() {
        categoryCache = new CategoryDao();
    }

    // Fetches the categories after the largest cached id and stores them in the cache.
    @Override
    public void loadCachedCategories() {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        // Steps run in order: emitCachedId supplies the id, fetchCategoryFlow turns it into a
        // request, and cacheCategories stores each response. The chain ends in onSaveSuccess or
        // onLoadError2.
        super.addDisposable(Flowable.create(this::emitCachedId, BackpressureStrategy.BUFFER)
                .flatMap(this::fetchCategoryFlow)
                .doOnNext(this::cacheCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess,this ::onLoadError2));
    }

    private void emitCachedId(FlowableEmitter<Long> emitter) throws Exception {
        emitter.onNext(categoryCache.getMaxId());
        // A single value followed by completion, so the request runs once per call.
        emitter.onComplete();
    }

    private Publisher<BaseBean<ResultResponse<List<CategoryBean>>>> fetchCategoryFlow(Long maxCachedId) throws Exception {
        return getAccountModel().getSubCategories(maxCachedId);
    }

    private void cacheCategories(BaseBean<ResultResponse<List<CategoryBean>>> response) throws Exception {
        // A response without results is skipped without error, and the chain still ends in
        // onSaveSuccess.
        if (response != null && response.results != null) {
            // The view hears the count before the rows are inserted.
            view.onCategorySelected(response.results.maxCount);
            categoryCache.insertCategories(response.results.result);
        }
    }

    private void onSaveSuccess(BaseBean<ResultResponse<List<CategoryBean>>> bean) throws Exception {
        // Success and failure both call onRetry and hide the progress, so the view gets the same
        // callback whether or not the fetch worked.
        view.onRetry();
        view.hideProgress();
    }

    private void onLoadError2(Throwable throwable) throws Exception {
        view.onRetry();
        view.hideProgress();
    }

    public void loadCategoriesWithFilter(long current,
                                         boolean reloadWhenEmpty,
                                         String... symbols) {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        super.addDisposable(Flowable.create((FlowableEmitter<List<CategoryBean>> emitter) -> emitFilteredCategories(current, symbols, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onFilteredLoaded(reloadWhenEmpty, list), this::onLoadError));
    }

    private void emitFilteredCategories(long current, String[] symbols, FlowableEmitter<List<CategoryBean>> emitter) throws Exception {
        emitter.onNext(categoryCache.getCategoriesByParentId(current, symbols));
        emitter.onComplete();
    }

    /**
     * The reload flag passes through unchanged, so the view decides what to do with an empty list.
     */
    private void onFilteredLoaded(boolean reload, List<CategoryBean> categories) throws Exception {
        view.showCategories(categories, reload);
        view.hideProgress();
    }

    /**
     * Only the progress is hidden. showCategories is not called, so the view keeps its previous
     * list.
     */
    private void onLoadError(Throwable e) throws Exception {
        view.hideProgress();
    }

    @Override
    public void loadCategoriesFiltered(long current, boolean reloadWhenEmpty) {
        // Delegates with a one-element symbols array.
        loadCategoriesWithFilter(current, reloadWhenEmpty, new String[]{""});
    }

    @Override
    public void loadChildCategories(long categories) {
        // The trailing true is forwarded to BasePresenter.request unchanged. A null response
        // leaves the view untouched.
        super.request(super.getAccountModel().getCategoriesById(categories),
                this::onChildCategories,
                true);
    }

    private void onChildCategories(ResultResponse<List<CategoryBean>> response) {
        if (response != null)
            view.showCategories(response.result, false);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The DAO is created in the constructor and closed only here, which ties its lifetime to
        // this presenter's attachment.
        categoryCache.close2();
    }
}
