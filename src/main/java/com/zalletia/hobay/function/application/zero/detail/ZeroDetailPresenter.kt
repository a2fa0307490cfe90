/*
 * Shows a bargain product's detail for one secret id. Every call goes through the base presenter's
 * request with a listener that reacts only on success. A self-cut or an address change ends by
 * reloading the detail without a dialog, so the view shows the server's state after each change,
 * and the last detail loaded is kept in resp. Share, address, forward note and cut results can go
 * to a caller's callback instead of the view. One countdown timer is owned here: each setTimer
 * call replaces it, and it is cancelled when the view detaches.
 */
package com.zalletia.hobay.function.application.zero.detail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspForwardNote
import com.zalletia.hobay.data.response.zero.RspHobayShare
import com.zalletia.hobay.function.application.auction.hall.SecondTimer

class ZeroDetailPresenter(val secretId: String) : RxPresenter<IZeroDetail.View>(), IZeroDetail.Presenter {
    /**
     * Null until the first detail load succeeds, and set only after the view has already received
     * the same data.
     */
    var resp: RspBargainUserProductDetail? = null

    /**
     * The secretId parameter shadows the constructor property, so the cut uses the id passed in
     * while the reload afterwards uses the property.
     */
    override fun cutByMyself(secretId: String, isDialog: Boolean) {
        request(orderModel.cutByMyself(secretId), object : RxPresenter.DataListener<Double> {
            override fun onSuccess(data: Double) {
                view?.cutByMyselfSuccess(data)
                // reload the detail so the new cut state is shown
                no_getBargainUserProductDetailBySecretId(false)
            }
        }, isDialog)
    }

    /**
     * Uses the constructor's secretId, and on success tells the view to show its self-cut state
     * before reloading the detail.
     */
    override fun updateBarginUserProductAddressId(addressId: Long, isDialog: Boolean) {
        request(orderModel.updateBargainUserProductAddressId(secretId, addressId), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any) {
                view?.updateBarginUserProductAddressIdSuccess()
                no_getBargainUserProductDetailBySecretId(false)
            }
        }, isDialog)
    }

    override fun no_getBargainUserProductDetailBySecretId(isDialog: Boolean) {
        request(orderModel.getBargainUserProductDetailBySecretId(secretId), object : RxPresenter.DataListener<RspBargainUserProductDetail> {
            override fun onSuccess(data: RspBargainUserProductDetail) {
                view?.no_getBargainUserProductDetailBySecretIdSuccess(data)
                this@ZeroDetailPresenter.resp = data
            }
        }, isDialog)
    }

    /**
     * Holds at most one countdown; setTimer cancels any earlier one before replacing it.
     */
    var timer: SecondTimer? = null
    /**
     * Stops the countdown before the view is released, so no tick or finish callback runs after
     * detaching.
     */
    override fun detachView() {
        timer?.cancelTimer()
        timer = null
        super.detachView()
    }

    fun setTimer(millisInFuture: Long, callback: (millisUntilFinished: Long) -> Unit, finishCallback: () -> Unit) {
        val secondInterface = object : SecondTimer.SecondInterface {
            override fun onTick2(millisUntilFinished: Long) {
                callback(millisUntilFinished)
            }

            override fun onFinish2() {
                finishCallback()
            }
        }
        timer?.run {
            cancelTimer()
        }
        timer = SecondTimer(millisInFuture, secondInterface)
        timer?.run {
            start()
        }
    }


    /**
     * If callBack is given, only it receives the share data, because run returns Unit and the
     * elvis branch is skipped; if callBack is null, the view shows the share.
     */
    override fun hobayShareBySecretId(secretId: String, isDialog: Boolean, callBack: ((hobayShare: RspHobayShare) -> Unit)?) {
        request(orderModel.hobayShareBySecretId(secretId), object : RxPresenter.DataListener<RspHobayShare> {
            override fun onSuccess(data: RspHobayShare) {
                callBack?.run {
                    callBack(data)
                } ?: view?.hobayShareBySecretIdSuccess(data)

            }
        }, isDialog)
    }

    override fun getAddressById(addressId: Long, isDialog: Boolean, callBack: (DefaultAddressResponse) -> Unit) {
        request(accountModel.getAddressById(addressId), object : RxPresenter.DataListener<DefaultAddressResponse> {
            override fun onSuccess(data: DefaultAddressResponse) {
                callBack(data)
            }
        }, isDialog)
    }


    override fun getForwardNote(title: String, isDialog: Boolean, callBack: (RspForwardNote) -> Unit) {
        request(orderModel.getForwardNote(title), object : RxPresenter.DataListener<RspForwardNote> {
            override fun onSuccess(data: RspForwardNote) {
                callBack(data)
            }
        }, isDialog)
    }

    /**
     * The callback receives the Double returned by the server, not the amount passed in.
     */
    override fun hobayCut(secretId: String, amount: Double, isDialog: Boolean, callBack: (amount: Double) -> Unit) {
        request(orderModel.hobayCut(secretId, amount), object : RxPresenter.DataListener<Double> {
            override fun onSuccess(data: Double) {
                callBack(data)
            }
        }, isDialog)
    }

}
