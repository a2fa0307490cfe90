/*
 * Declares the category-loading contract shared by the publish screens. The presenter can read
 * categories by parent id, refresh the local category store, or fetch children. The view receives
 * the resulting lists.
 */
package com.zalletia.hobay.function.publishproduct;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

public interface PublishContract {

    interface CategoryPresenter {
        void loadCategoriesFiltered(long categories, boolean reloadWhenEmpty);

        void loadCachedCategories();

        void loadChildCategories(long categories);
    }

    interface BaseView extends BaseActions {
        void showCategories(List<CategoryBean> categories, boolean reloadWhenEmpty);

        /**
         * No-op by default. BasePublishPresenter calls it with a fetched page's maxCount before
         * storing that page's rows.
         */
        default void onCategorySelected(int count) {

        }
    }
}
