/*
 * Contract of the shop's special-sale tab: the presenter loads the first page of the shop's sale
 * products (again while shouldGetDate says it is still needed) and later pages; the view gets each
 * page or the failure.
 */
package com.zalletia.hobay.function.shop2.homesale

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.RspSimpleProductInfo

interface ShopHomeSaleContract {

    interface View2 : BaseActions {
        fun getDateScs(list: List<RspSimpleProductInfo>?)

        fun getDateFail()

        fun getNextScs(list: List<RspSimpleProductInfo>?)

        fun getNextFail()
    }

    interface Presenter {
        fun shouldGetDate(): Boolean

        fun getDate(showDialog: Boolean)

        fun getNext(nextPage: Int)
    }
}
