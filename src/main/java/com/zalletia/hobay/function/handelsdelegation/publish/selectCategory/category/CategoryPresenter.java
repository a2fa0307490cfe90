/*
 * Loads one category's sub-categories from categoryCache on an io thread and delivers them on the
 * main thread. The list goes first to deliverCategories, then to showSubCategories with the
 * title's position. A progress indicator covers the work and is hidden on both success and error.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.BasePublishPresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryPresenter extends BasePublishPresenter<CategoryContract.View2>
        implements CategoryContract.Presenter {
    @Override
    public void loadSubCategories(long categoryId, int pos, CategoryBean temp) {
        // Shown before subscribing; onSubCategoriesLoaded and onLoadError are the two places that
        // hide it.
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        // doOnNext runs before the subscriber, so the activity receives the list before the row is
        // inserted. The subscription is registered through addDisposable.
        super.addDisposable(Flowable.<List<CategoryBean>>create(emitter -> fetchCategoryItems(categoryId, emitter),
                BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCategoriesFetched)
                .subscribe(list -> onSubCategoriesLoaded(pos, temp, list),
                        this::onLoadError));
    }

    private void fetchCategoryItems(long categoryId, FlowableEmitter<List<CategoryBean>> emitter) throws Exception {
        // Emits a single list and completes, so each call produces at most one showSubCategories.
        emitter.onNext(categoryCache.getSubCategories(categoryId));
        emitter.onComplete();
    }

    private void onCategoriesFetched(List<CategoryBean> list) throws Exception {
        view.deliverCategories(list);
    }

    private void onSubCategoriesLoaded(int pos, CategoryBean temp, List<CategoryBean> list) throws Exception {
        view.showSubCategories(pos, temp, list);
        view.hideProgress();
    }

    /**
     * An error only removes the progress indicator; no row is inserted and nothing is shown.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        view.hideProgress();
    }
}
