/*
 * Defines the contract for a screen whose presenter loads paged items by state, deletes an item
 * and fetches shop info, with each result reported back through the view callbacks.
 */
package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface MeZeroBuyContract {
    interface IView : IBaseView {
        /**
         * Success and error both carry the state and an isMore flag, and data may be null.
         */
        fun querySuccess(state: Int, data: RspSearchInfo<PublishZeroBean>?, isMore: Boolean)

        fun queryError(state: Int, isMore: Boolean)

        fun deleteSuccess(item: PublishZeroBean)
        fun getShopInfoSuccess(result: RspLoginResponse?)
    }

    interface Presenter {
        fun getShopInfo()

        fun query(state: Int, currentPage: Int)

        fun delete(item: PublishZeroBean)
    }
}
