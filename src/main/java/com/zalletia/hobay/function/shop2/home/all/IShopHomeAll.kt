/*
 * Contract of the shop's all-products tab: the presenter loads the first page of the shop's
 * products in a sort order (default, create_desc, renqi_desc, price_asc, price_desc) and later
 * pages in the same order; the view gets the pages.
 */
package com.zalletia.hobay.function.shop2.home.all

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.RspSimpleProductInfo

interface IShopHomeAll {

    interface View : BaseActions {
        /** The first page, null when it failed. */
        fun getDateScs(date: MutableList<RspSimpleProductInfo>?)

        fun getNextScs(date: MutableList<RspSimpleProductInfo>?)

        fun getNextFail()
    }

    interface Presenter {
        fun shouldGetDate(): Boolean

        fun getDate(sort: String = "default", showProgress: Boolean = true)

        fun getNext(current: Int)
    }
}
