/*
 * Turns actions on the virtual-order confirmation screen into network requests and passes the
 * results back to the view. lookProduct sends product ids and hands the returned voucher product
 * list to the view. buy submits the order; if the server answers with one specific non-success
 * code, it retries the same request as an immediate settlement. Every call goes through the base
 * request helper, with a DataListener that casts the untyped result.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.virtual

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

/**
 * Description：虚拟订单
 */
class VirtualConfirmPresenter(v: VirtualConfirmContract.View) : RxPresenter<VirtualConfirmContract.View>(v), VirtualConfirmContract.Presenter {

    override fun lookProduct(productIds : List<Long>) {
        val cart = VoucherUseReq()
        cart.ids = productIds
        request(orderModel.getVoucherUseProducts(cart), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                // The untyped result is cast without a check, and a null result reaches the view
                // as null.
                handleVouchers(data as List<VoucherUseResp>?)
            }

            fun handleVouchers(list: List<VoucherUseResp>?) {
                view.getProductSuccess(list)
            }
        }, true)
    }

    override fun buy(req: ConfirmReq) {
        val config = RequestConfig(object : RxPresenter.DataListener<ConfirmOrderResp> {
            override fun onSuccess(data: ConfirmOrderResp?) {
                handleConfirmOrder(data as ConfirmOrderResp?)
            }

            fun handleConfirmOrder(resp: ConfirmOrderResp?) {
                view.order(resp)
            }
        }, true)
        // Only code OR_100308 triggers settlement. Any other non-success code is dropped here
        // without a view callback.
        config.otherStateListener = object : RxPresenter.OtherStateListener {
            override fun onOtherState(code: String?, msg: String?) {
                when (code) {
                    "OR_100308" -> immediatelySettlement(req)
                }
            }
        }
        request(accountModel.confirmOrder(req), config)
    }

    /**
     *  立即结算
     */
    private fun immediatelySettlement(req: ConfirmReq) {
        request(accountModel.immediatelySettlement(req), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                handleBuyResult(data as BuyResp?)
            }

            fun handleBuyResult(buyResp: BuyResp?) {
                // A null result is ignored, so the view gets no callback in that case.
                if(buyResp != null)
                view.getDataSuccess(buyResp)
            }
        }, true)
    }

}
