/*
 * Contract of the recommended-products screen (RecommendFragment) and ProductListPresenter: pages
 * of the recommended goods, local-life or service products.
 */
package com.zalletia.hobay.function.home.product

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface RecommendContract {

    interface IView : BaseActions {
        /** A page arrived; isMore is true for the pages after the first. */
        fun loadSuccess(isMore: Boolean, data: RspSearchInfo<HomeProductResp>?)

        fun loadError(isMore: Boolean)
    }

    interface Presenter {
        /** The category whose products load (ProductCategory code). */
        fun setType(type: Int)

        fun loadProduct(current: Int)
    }
}
