/*
 * Links the coupon-management screen to its loader. The presenter requests one page of the user's
 * published coupons. The view then gets either that page or an error, each with isMore.
 */
package com.zalletia.hobay.function.home.vouchercenter.manage

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp

interface VoucherCenterManageContract {
    interface Presenter {
        /**
         * A call with no arguments loads page 1 and shows a dialog.
         */
        fun queryPageMyPublishCouponDetail(currentPage: Int = 1, isDialog: Boolean = true)
    }

    interface View : IBaseView {
        fun queryPageMyPublishCouponDetailError(isMore: Boolean)
        fun queryPageMyPublishCouponDetailSuccess(data: RspSearchInfo<MyPublishCouponResp>?, isMore: Boolean)
    }
}
