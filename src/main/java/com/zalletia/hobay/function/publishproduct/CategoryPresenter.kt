/*
 * Loads the categories under one first category (the demand-tag groups 1 to 3) with their
 * children, and hands them to the view as the top-level list (isShow false). Presenters of screens
 * that also pick categories extend it.
 */
package com.zalletia.hobay.function.publishproduct

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.source.CategoryBean

open class CategoryPresenter<V : CategoryContract.View> : RxPresenter<V>(), CategoryContract.Presenter {

    override fun getCategory(firstCategory: Int) {
        request(accountModel.e(firstCategory.toLong()),
                RxPresenter.DataListener<ResultResponse<List<CategoryBean>>> { response ->
                    view?.success(response?.result?.toMutableList(), false)
                }, true)
    }
}
