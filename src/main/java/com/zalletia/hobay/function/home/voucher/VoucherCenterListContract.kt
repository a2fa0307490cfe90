/*
 * Contract of the coupon lists (the voucher centre VoucherCenterListFrag and a shop's coupons
 * VoucherShopFrag) and VoucherCenterPresenter: pages of coupons per coupon type (type 0 for a
 * shop's list), a coupon's fresh counters, a free claim and the fee of a paid coupon.
 */
package com.zalletia.hobay.function.home.voucher

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp

interface VoucherCenterListContract {

    interface View : IBaseView {
        fun queryPageCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, type: Int)

        fun queryPageCouponDetailError(isMore: Boolean, type: Int)

        /** The coupon at position was claimed. */
        fun ownCoupon(position: Int, couponId: Long)

        /** The paid coupon at position costs what data says; it is bought through payment. */
        fun ownCouponWithFee(position: Int, couponId: Long, data: CouponFeeResp)

        fun queryCouponDetail(type: Int, position: Int, data: CouponDetailResp)
    }

    /** isDialog: whether a progress dialog shows while the request runs. */
    interface Presenter {
        /** The server's clock (the local one when the server does not answer). */
        fun getSystemTime(callback: (time: Long) -> Unit)

        fun queryShopPageCouponDetail(currentPage: Int = 1, isLogin: Boolean, isDialog: Boolean = true)

        fun queryCouponDetail(type: Int, position: Int, couponId: Long, isDialog: Boolean = true)

        /** callback gets the state and message of an answer that is neither success nor failed. */
        fun ownCoupon(position: Int, couponId: Long, isDialog: Boolean, callback: (String, String) -> Unit)

        fun ownCouponWithFee(position: Int, couponId: Long, isDialog: Boolean, callback: (String, String) -> Unit)

        fun queryPageCouponDetail(type: Int, currentPage: Int = 1, isDialog: Boolean = true)
    }
}
