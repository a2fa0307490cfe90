/*
 * Contract of the order confirmation (ConfirmOrderFragment). CallBack is what the list adapter
 * asks of the screen (pick an address, show the total less the coupons, show a coupon's
 * products); CallBack2 is the screen as the presenters see it. Presenter is implemented by
 * CartConfirmPresenter (lines settled from the cart) and EntityConfirmPresenter (one product
 * bought at once).
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.shoppingcart.order.model.FormatData

interface ConfirmContract {

    interface CallBack {
        fun selectAddress()

        /** money: the sum of the chosen coupons. */
        fun changeMoney(money: Double)

        fun lookProduct(productIds: List<Long>)
    }

    interface CallBack2 : BaseActions {
        fun getBundle(): Bundle?

        fun getProductSuccess(datas: List<VoucherUseResp>?)

        fun getDataSuccess(formatData: FormatData)

        fun getAddressSuccess(addressResponse: AddressResponse?)

        /** The order was saved; payBean describes the payment of its trade. */
        fun saveSuccess(payBean: PayBean)
    }

    interface Presenter {
        fun init(arguments: Bundle?)

        /** Loads the default shipping address. */
        fun refresh()

        fun queryAddress(addressId: Long)

        fun lookProduct(productIds: List<Long>)

        /** couponIds and messages are keyed by the seller group's note. */
        fun submitOrder(addressId: Long, couponIds: Map<String, Long>, messages: Map<String, String>)
    }
}
