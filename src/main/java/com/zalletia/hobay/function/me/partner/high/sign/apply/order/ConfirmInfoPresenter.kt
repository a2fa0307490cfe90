/*
 * Presenter for the partner order confirmation step. It sends three independent API calls through
 * RxPresenter.request and passes each result to the view. submit creates a partner order and shows
 * the returned order params. getInfo loads the price info for a type, and getDefaultAddress loads
 * the default receiving address. It holds no state of its own, so the calls can run in any order.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

class ConfirmInfoPresenter(v: ConfirmInfoContract.View) : RxPresenter<ConfirmInfoContract.View>(v), ConfirmInfoContract.Presenter{
    /**
     * 订单提交
     *
     * @param type
     * @param addressId 地址id
     * @param invoiceTitle 发票抬头
     * @param invoiceNumber 纳税人识别号
     */
    override fun submit(type: Int, addressId: Long?, invoiceTitle: String?, invoiceNumber: String?) {
        val model = apiService
        request(model.createPartnerOrder(type, addressId, invoiceTitle, invoiceNumber), object : DataListener<BuyOrderParamsBean> {
            override fun onSuccess(o: BuyOrderParamsBean) {
                view.showOrderParams(o)
            }
        }, true)
    }

    /**
     * 获取套餐
     */
    override fun getInfo(type : Int) {
        val model = apiService
        request(model.getPartnerPriceInfo(type), object : DataListener<PartnerSubmitResp> {
            // The response is nullable here, unlike in the other two listeners; a null body is
            // dropped silently, so showSubmitResult is never called with null.
            override fun onSuccess(partnerSubmitResp: PartnerSubmitResp?) {
                partnerSubmitResp?.run {
                    view.showSubmitResult(this)
                }
            }
        }, true)
    }

    /**
     * 获取默认地址
     */
    override fun getDefaultAddress() {
        val model = apiService
        request(model.defaultAddress, object : DataListener<DefaultAddressResponse> {
            override fun onSuccess(defaultAddressResponse: DefaultAddressResponse) {
                // Only the receivingaddress field reaches the view; the rest of the response is
                // discarded.
                view.showDefaultAddress(defaultAddressResponse.receivingaddress)
            }
        }, true)
    }

}
