/*
 * Declares the contract between a paged haggle product list view and its presenter. The presenter
 * loads pages and claims products, then reports each page's success or failure, or a claimed
 * product, back to the view.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct

interface IHaggleProductList {

    interface View : BaseActions {

        fun getDataScs(page: Int, data: MutableList<RspHanggleListProduct>?)

        fun getDataFail(page: Int)

        fun receiveScs(product: RspHaggleReceiveProduct)
    }

    interface Presenter {

        fun getData(page: Int = 1, refresh: Boolean = false)

        fun receive(product: RspHanggleListProduct)
    }
}
