/*
 * Requests one page of the user's coupons for a status from orderModel, always with page size 10,
 * and reports the outcome to the view. Success and failure both echo status and isMore, so the
 * view can match each reply to its status and tell a first load from a further page.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp

class VoucherCenterMePresenter : RxPresenter<VoucherCenterMeContract.View>(), VoucherCenterMeContract.Presenter {
    override fun queryPageMyCouponDetail(status: Int, currentPage: Int, isDialog: Boolean) {
        request(orderModel.queryPageMyCouponDetail(status, currentPage, 10), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(result: Any?) {
                // The unchecked cast lets a null result through, so the view receives null rather
                // than an empty page.
                handleSearchInfo(result as RspSearchInfo<CouponDetailResp>?)
            }

            fun handleSearchInfo(result: RspSearchInfo<CouponDetailResp>?) {
                view.queryPageMyCouponDetailSuccess(
                        result,
                        status,
                        currentPage > 1
                )
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(error: String?) {
                // The error text is dropped; the view gets only the status and the later-page
                // flag.
                view.queryPageMyCouponDetailError(status, currentPage > 1)
            }
        }, isDialog)
    }

}
