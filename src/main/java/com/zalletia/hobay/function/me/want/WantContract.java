/*
 * Declares the callbacks for a want-list screen, which receives wants and a stop-loading signal,
 * and for a category view, which receives categories or an empty result.
 */
package com.zalletia.hobay.function.me.want;

import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.data.source.WantBean;
import com.zalletia.hobay.function.publishproduct.PublishContract;

import java.util.List;

public interface WantContract {

    interface WantView extends PublishContract.BaseView {

        void showWants(List<WantBean> wantBeans);

        void hideLoading();
    }

    interface CategoryView {

        void showCategories(List<CategoryBean> categoryBeans);

        void showEmptyCategories();
    }
}
