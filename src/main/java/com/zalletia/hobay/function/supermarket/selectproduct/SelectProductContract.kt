/*
 * Declares the callbacks the product-selection presenter drives. List and search results differ
 * only in which callback receives them, and submitSuccess follows a storage submit. The Presenter
 * interface declares nothing.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SelectProductBean

interface SelectProductContract {

    interface IView : IBaseView {

        /**
         * isMore is the presenter's page > 1 flag, false for the first page.
         */
        fun loadSuccess(data: RspSearchInfo<SelectProductBean>?, isMore: Boolean)

        fun loadError(isMore: Boolean)

        fun loadSearchSuccess(data: RspSearchInfo<SelectProductBean>?, isMore: Boolean)

        fun submitSuccess()
    }

    interface Presenter {

    }
}
