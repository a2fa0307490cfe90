/*
 * Contract of the new-products screen (NewProductFrag) and NewProductPresenter: pages of new
 * products near the user, and the location that the pages follow.
 */
package com.zalletia.hobay.function.home.newproduct

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface NewProductContract {

    interface IView : BaseActions {
        /** A page arrived; isMore is true for the pages after the first. */
        fun setData(date: RspSearchInfo<NewProductResp>, isMore: Boolean)

        fun error(isMore: Boolean)
    }

    interface Presenter {
        fun load(currentPage: Int)

        /** Starts locating; every new position reloads page 1. */
        fun startLocation()
    }
}
