/*
 * Declares the callbacks for a want-list screen, which receives wants and a stop-loading signal,
 * and for a category view, which receives categories or an empty result.
 */
package com.zalletia.hobay.function.me.want;

import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.data.source.WantBean;
import com.zalletia.hobay.function.publishproduct.CategoryContract;
import com.zalletia.hobay.function.publishproduct.PublishContract;

import java.util.List;

public interface WantContract {

    interface WantView extends PublishContract.BaseView {

        void showWants(List<WantBean> wantBeans);

        void hideLoading();
    }

    /** The demand-tag screen: the saved tags, the save result and the category lists. */
    interface View extends CategoryContract.View {

        void getWantSuccess(List<WantBean> data);

        void saveSuccess();
    }

    interface Presenter {

        void save(List<CategoryBean> select);

        void getWant();
    }

    interface CategoryView {

        void showCategories(List<CategoryBean> categoryBeans);

        void showEmptyCategories();
    }
}
