/*
 * Contract of the shop's bargain tab: the presenter loads the shop's bargain products page by page
 * and starts a bargain on one of them (receive); the view gets the pages, the failures and the
 * started bargain.
 */
package com.zalletia.hobay.function.shop2.homezero

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct

interface IHomeZero {

    interface View : BaseActions {
        /** isMore: a later page, to be appended. */
        fun showProducts(info: RspSearchInfo<RspHanggleListProduct>, isMore: Boolean)

        fun showProductsError(isMore: Boolean)

        fun showReceiveProduct(product: RspHaggleReceiveProduct)
    }

    interface Presenter {
        fun shouldGetDate(): Boolean

        fun no_queryStoreBargainProducts(currentPage: Int, isDialog: Boolean)

        fun receive(product: RspHanggleListProduct)
    }
}
