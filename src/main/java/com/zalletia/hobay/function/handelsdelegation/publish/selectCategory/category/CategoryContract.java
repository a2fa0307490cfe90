/*
 * Declares the view callbacks and the presenter call for the two-level category list, built on the
 * publish screens' base view.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.PublishContract;

import java.util.List;

public interface CategoryContract {

    interface View2 extends PublishContract.BaseView {

        /**
         * Receives each freshly loaded sub-category list before it is shown in the list.
         */
        void deliverCategories(List<CategoryBean> list);

        void showSubCategories(int pos, CategoryBean temp, List<CategoryBean> categoryBeans);
    }

    interface Presenter {
        void loadSubCategories(long categoryId, int pos, CategoryBean temp);
    }
}
