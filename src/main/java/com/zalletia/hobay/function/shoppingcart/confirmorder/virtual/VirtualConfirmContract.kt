/*
 * Contract of the virtual-product order confirmation: the presenter looks up the products a coupon
 * applies to, confirms the order (or, when the server asks for it, settles it again first) and
 * reports the answers to the view.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.virtual

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

interface VirtualConfirmContract {

    interface View : BaseActions {
        /** A fresh settlement of the product (after the server refused the first confirmation). */
        fun getDataSuccess(resp: BuyResp)

        /** The created order, or null. */
        fun order(order: ConfirmOrderResp?)

        fun getProductSuccess(data: List<VoucherUseResp>?)
    }

    interface Presenter {
        fun lookProduct(productIds: List<Long>)

        fun buy(req: ConfirmReq)
    }
}
