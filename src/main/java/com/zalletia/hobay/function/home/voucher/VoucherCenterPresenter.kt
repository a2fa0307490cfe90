/*
 * Backs the voucher center screen. It loads paged coupon lists for a shop or for a coupon type,
 * fetches coupon details and fees, claims coupons, reads the server time and runs a countdown.
 * Each method builds an observable from getSecondApiService and passes it to the inherited request
 * helper, whose listeners forward results or failures to mView. Lists are fetched 10 per page, and
 * any page after the first is reported to the view as a load-more. Shop queries use the shopId
 * given at construction, which defaults to -1, and report their results under type 0.
 */
package com.zalletia.hobay.function.home.voucher

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp
import com.zalletia.hobay.function.application.auction.hall.SecondTimer
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.UserInfoUtils

class VoucherCenterPresenter(val shopId: Long = -1) : RxPresenter<VoucherCenterListContract.View>(), VoucherCenterListContract.Presenter {

    /**
     * Falls back to the local clock when the server time is missing or the request fails.
     */
    override fun getSystemTime(callback: (time: Long) -> Unit) {
        super.request(super.getSecondApiService().getServerTime(), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                if (data != null) {
                    callback(data as Long)
                } else {
                    callback(System.currentTimeMillis())
                }
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                callback(System.currentTimeMillis())
            }

        }, false, false)
    }

    override fun queryShopPageCouponDetail(currentPage: Int, isLogin: Boolean, isDialog: Boolean) {
        // The caller decides the login state here, whereas queryPageCouponDetail reads it itself
        // at call time.
        val obs = if (isLogin) {
            super.getSecondApiService().queryShopCoupons(shopId, currentPage, 10)
        } else {
            super.getSecondApiService().queryShopCouponsNoLogin(shopId, currentPage, 10)
        }
        super.request(obs, object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                // currentPage > 1 marks a load-more, so page 1 gives false and page 2 gives true;
                // type 0 identifies the shop list to the view.
                mView.queryPageCouponDetailSuccess(data as RspSearchInfo<CouponDetailResp>?, currentPage > 1, 0)
            }
        }, object : ErrorListener {
            override fun onError(msg: String) {
                // The same page flag lets the view show the failure against either a fresh list or
                // an appended page.
                mView.queryPageCouponDetailError(currentPage > 1, 0)
            }

        }, isDialog)
    }

    override fun queryCouponDetail(type: Int, position: Int, couponId: Long, isDialog: Boolean) {
        // Only a success listener is supplied here. type and position are handed back unchanged so
        // the view can match the detail to the item that asked for it.
        super.request(super.getSecondApiService().queryCouponDetail(couponId), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                mView.queryCouponDetail(type, position, data as CouponDetailResp)
            }
        }, isDialog)

    }


    override fun ownCoupon(position: Int, couponId: Long, isDialog: Boolean, callback: (String, String) -> Unit) {

        // Success reports position and couponId to the view. A plain error only hides the progress
        // indicator. Other states also pass their code and message to callback so the caller can
        // react. The final string is the loading text shown during the request.
        super.request(super.getSecondApiService().ownCoupon(couponId), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                mView.ownCoupon(position, couponId)
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                mView.hideProgress()
            }
        }, object : OtherStateListener {
            override fun onOtherState(errCode: String, errMsg: String) {
                mView.hideProgress()
                callback(errCode, errMsg)
            }
        }, "领券中...")
    }

    override fun ownCouponWithFee(position: Int, couponId: Long, isDialog: Boolean, callback: (String, String) -> Unit) {
        // This queries the fee rather than claiming the coupon, and hands it to the view along
        // with position and couponId. Failures are handled exactly as in ownCoupon.
        super.request(super.getSecondApiService().queryCouponFee(couponId), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                mView.ownCouponWithFee(position, couponId, data as CouponFeeResp)
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                mView.hideProgress()
            }
        }, object : OtherStateListener {
            override fun onOtherState(errCode: String, errMsg: String) {
                mView.hideProgress()
                callback(errCode, errMsg)
            }
        }, "领券中...")
    }

    /**
     * Logged-in users and guests are served by different endpoints.
     */
    override fun queryPageCouponDetail(type: Int, currentPage: Int, isDialog: Boolean) {
        // Login state is read when the method is called, so a login between pages switches
        // endpoints for the next page.
        val isLoggedIn = UserInfoUtils.getInstance().isLoggedIn
        val obs = if (isLoggedIn) {
            super.getSecondApiService().queryCoupons(type, currentPage, 10)
        } else {
            super.getSecondApiService().queryCouponsNoLogin(type, currentPage, 10)
        }
        super.request(obs, object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                // type is passed through so the view can route the page to the list for that
                // coupon type.
                mView.queryPageCouponDetailSuccess(data as RspSearchInfo<CouponDetailResp>?, currentPage > 1, type)
            }
        }, object : ErrorListener {
            override fun onError(msg: String) {
                mView.queryPageCouponDetailError(currentPage > 1, type)
            }

        }, isDialog)
    }

    /**
     * 跳转到成功页
     */
    fun goOrder(baseActivity: BaseActivity, paybean: PaySuccessBean) {
        val bundle = Bundle()
        // The bundle carries the paid amount, the channel's value and fixed display options for
        // the success page opened below.
        bundle.putDouble("confirmOrder", paybean.amount)
        bundle.putInt("payMethod", paybean.channel.value())
        bundle.putString("lookOrderText", "查看优惠券")
        bundle.putBoolean("showService", false)
        // This preference is written before openFragment, so it is already stored when the success
        // page starts.
        SpHelper2.getInstance().put("payProductType", 5)
        baseActivity.openFragment(baseActivity.getString(R.string.system_hint), PayOrderSuccessFragment::class.java, bundle)
    }

    /**
     * Cancels the previous timer, if any, and starts a new one.
     * @param callback 回调到页面的时间控制器
     */
    fun setTimer(pTimer: SecondTimer?, millisInFuture: Long, callback: (Long) -> Unit): SecondTimer {
        val secondInterface = object : SecondTimer.SecondInterface {
            override fun onTick2(millisUntilFinished: Long) {
                callback(millisUntilFinished)
            }

            // Finishing does nothing, so callback only ever receives tick values.
            override fun onFinish2() {
            }
        }
        // Cancelling first keeps the previous timer from ticking into its callback alongside the
        // new one. This only works if the caller stores the returned timer and passes it back as
        // pTimer on the next call.
        pTimer?.cancel()
        val timer = SecondTimer(millisInFuture, secondInterface)
        timer.start()
        return timer
    }
}
