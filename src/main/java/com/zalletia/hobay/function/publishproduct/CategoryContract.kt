/*
 * Contract of the category pickers built on CategoryPresenter: the presenter loads the
 * second-level categories of a first-level category, each with its own sub-categories; the view
 * gets them (isShow false: the left list; true: the tags shown on the right).
 */
package com.zalletia.hobay.function.publishproduct

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.source.CategoryBean

interface CategoryContract {

    interface View : IBaseView {
        fun success(data: MutableList<CategoryBean>?, isShow: Boolean)
    }

    interface Presenter {
        fun getCategory(firstCategory: Int)
    }
}
