/*
 * Declares the contracts of the partner order confirmation: the presenter loads the price of the
 * partner type and the default receiving address and creates the order (with invoice data when an
 * invoice is wanted); the view receives each result. The presenter reports through the show...
 * names, each handed on to the name the screen implements.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

interface ConfirmInfoContract {

    interface View : IBaseView {
        fun getAddressSuccess(address: AddressResponse?)

        fun submitSuccess(order: BuyOrderParamsBean)

        fun setInfo(resp: PartnerSubmitResp)

        fun showOrderParams(order: BuyOrderParamsBean) = submitSuccess(order)

        fun showSubmitResult(resp: PartnerSubmitResp) = setInfo(resp)

        fun showDefaultAddress(address: AddressResponse?) = getAddressSuccess(address)
    }

    interface Presenter {
        /** Creates the partner order; the invoice values stay null without an invoice. */
        fun submit(type: Int, addressId: Long? = null, invoiceTitle: String? = null, invoiceNumber: String? = null)

        fun getInfo(type: Int)

        fun getDefaultAddress()
    }
}
