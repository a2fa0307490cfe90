/*
 * Pairs the category screen's view, which receives the loaded top-level types, with a presenter
 * that fetches them.
 */
package com.zalletia.hobay.function.home.producttype;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;

import java.util.List;

public interface ProductCategoryContract {

    interface ProductCategoryView extends BaseActions {
        /**
         * The list may be null; the fragment then shows nothing.
         */
        void showCategories(List<ProductTypeResponse> types);
    }

    interface Presenter {
        void loadCategories();
    }
}
