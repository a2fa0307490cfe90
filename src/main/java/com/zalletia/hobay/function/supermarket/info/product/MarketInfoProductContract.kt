/*
 * Declares a presenter that loads one page of products by numeric sort type, and a view that
 * receives either the result or a failure.
 */
package com.zalletia.hobay.function.supermarket.info.product

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct

interface MarketInfoProductContract {
    interface Presenter {
        fun query(type: Int, page: Int)
    }

    interface IView : IBaseView {
        fun querySuccess(data: RspSearchInfo<RspSearchedProduct>?, load: Boolean)

        fun queryError(load: Boolean)
    }
}
