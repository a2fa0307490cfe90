/*
 * Implemented by the host activity to receive each sub-category list a tab loads, keyed by that
 * tab's type.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper;

import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

public interface OnCategoriesLoadListener {
    void onCategoriesLoaded(int categoryType, List<CategoryBean> list);
}
