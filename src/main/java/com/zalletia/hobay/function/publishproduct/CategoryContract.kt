/*
 * Declares the category contract of the demand-tag screens: the view receives a list of categories,
 * either the top-level ones of a first category (isShow false) or the children of a tapped one to
 * show (isShow true).
 */
package com.zalletia.hobay.function.publishproduct

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.source.CategoryBean

interface CategoryContract {

    interface View : BaseActions {
        fun success(data: MutableList<CategoryBean>?, isShow: Boolean)
    }

    interface Presenter {
        fun getCategory(firstCategory: Int)
    }
}
