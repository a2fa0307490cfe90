/*
 * Pairs a presenter that fetches one page of the user's coupons for a status with a view that
 * receives either that page or an error, both tagged with the status and a later-page flag.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp

interface VoucherCenterMeContract {

    interface View : IBaseView {

        fun queryPageMyCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, status: Int, isMore: Boolean)

        fun queryPageMyCouponDetailError(status: Int, isMore: Boolean)
    }

    interface Presenter {

        /**
         * With the defaults, the first page is fetched with a loading dialog.
         */
        fun queryPageMyCouponDetail(status: Int, currentPage: Int = 1, isDialog: Boolean = true)
    }
}
