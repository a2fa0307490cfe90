/*
 * Loads one virtual order's detail and runs the order actions (cancel, use card, confirm, refuse,
 * sign) through the account model, reporting each outcome to the view. A successful detail load is
 * cached in orderInfo, which getOrderInfo returns; it stays null until the first load succeeds.
 * Every action is keyed by orderId, and orderId can be reassigned, so later calls target whatever
 * id is set at that moment. Only the detail load configures loading, toast and other-state
 * handling; the actions go through the shorter request overload.
 */
package com.zalletia.hobay.function.me.order2.detail.virtual

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RequestListeners.DataListener
import com.zalletia.hobay.base.presenter.RequestListeners.ErrorListener
import com.zalletia.hobay.base.presenter.RequestListeners.OtherStateListener
import com.zalletia.hobay.base.presenter.RequestListeners.SuccessListener
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.ToastUtils

class VirtualOrderDetailPresenter(
    orderId: Long,
    buyOrSell: Int
) : RxPresenterKT<IVirtualOrderDetail.View>(), IVirtualOrderDetail.Presenter {

    /**
     * Holds the most recent successful detail response; it is null before the first load and is
     * never cleared here.
     */
    private var orderInfo: OrdersDetailBean? = null

    override var orderId: Long = orderId

    override val buyOrSell: Int = buyOrSell

    override fun getOrderInfo(): OrdersDetailBean? = orderInfo

    override fun getOrderDetail() {
        val config = RequestConfig<OrdersDetailBean>()
        config.dataListener = object : DataListener<OrdersDetailBean> {
            override fun onSuccess(data: OrdersDetailBean) {
                handleOrderInfo(data)
            }
        }
        // The default error toast is turned off because errors reach the user through showError
        // below.
        config.showErrorToast = false
        config.errorListener = object : ErrorListener {
            override fun onError(error: String) {
                view!!.showError(error)
            }
        }
        config.otherStateListener = object : OtherStateListener {
            override fun onOtherState(code: String?, msg: String) {
                // Only the code "OR_100505" routes to onOrderInvalid; any other code, including
                // null, shows the returned message as a toast.
                when (code) {
                    "OR_100505" -> {
                        view?.onOrderInvalid()
                    }
                    else -> {
                        ToastUtils.toast(msg)
                    }
                }
            }
        }
        // The loading indicator is shown for the whole request and hidden when it finishes,
        // whether it succeeds or fails.
        config.showLoading = true
        config.hideLoadingOnFinish = true
        request(getAccountModel().getOrderDetail(orderId, buyOrSell), config)
    }

    private fun handleOrderInfo(orderInfo: OrdersDetailBean) {
        // The bean is cached before the view is notified, so getOrderInfo already returns it while
        // showOrderDetail runs.
        this.orderInfo = orderInfo
        view?.showOrderDetail(orderInfo)
    }

    override fun cancelOrder() {
        // Cancel failures go to cancelOrderFailed rather than the generic showError used by the
        // other handlers.
        request(getAccountModel().cancelVirtualOrder(orderId), object : SuccessListener {
            override fun onSuccess() {
                view!!.cancelOrderSuccess()
            }
        }, object : ErrorListener {
            override fun onError(error: String) {
                view!!.cancelOrderFailed(error)
            }
        }, true)
    }

    override fun useCard(payType: Int, orderType: Int, userId: Long, etSerial: String) {
        request(getAccountModel().useVirtualCard(orderId, payType, orderType, userId, etSerial),
            object : SuccessListener {
                override fun onSuccess() {
                    view?.useCardSuccess()
                }
            }, object : ErrorListener {
                override fun onError(error: String) {
                    view!!.showError(error)
                }
            }, true)
    }

    /**
     * Only success is handed to the view here; no error listener is passed.
     */
    override fun confirmOrder() {
        request(getAccountModel().confirmVirtualOrder(orderId),
            object : SuccessListener {
                override fun onSuccess() {
                    view!!.confirmOrderSuccess()
                }
            }, true)
    }

    override fun refuseOrder(reason: String) {
        request(getAccountModel().refuseVirtualOrder(orderId, reason),
            object : SuccessListener {
                override fun onSuccess() {
                    view!!.refuseOrderSuccess()
                }
            }, true)
    }

    override fun signOrder(result: String, payType: Int, sellerUserId: Long) {
        // The result string is run through CryptoUtils.encrypt before it is sent with the order
        // id, pay type and seller id.
        val arg = CryptoUtils.encrypt(result)
        request(getAccountModel().signVirtualOrder(arg, orderId, payType, sellerUserId), object : SuccessListener {
            override fun onSuccess() {
                view!!.signOrderSuccess()
            }
        }, true)
    }
}
