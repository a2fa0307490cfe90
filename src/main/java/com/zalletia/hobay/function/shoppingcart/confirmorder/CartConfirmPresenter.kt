/*
 * Order confirmation of lines settled from the cart. The arguments hold the cart id to count map
 * of the checked lines; init settles them with the server, which answers with the address for the
 * order and the seller groups. submitOrder saves the orders of those lines with the chosen address,
 * coupons and messages and hands the payment of the trade to the screen.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.os.Bundle
import com.zalletia.hobay.data.request.cart.SaveOrderReq
import com.zalletia.hobay.data.response.card.Settlement
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp

class CartConfirmPresenter(view: ConfirmContract.CallBack2) : BaseConfirmPresenter(view) {

    private val cartIds = ArrayList<Long>()

    @Suppress("UNCHECKED_CAST")
    override fun init(arguments: Bundle?) {
        val lines = arguments?.getSerializable(ConfirmOrderFragment.getConfirmOrderKey()) as? HashMap<Long, Int> ?: return
        cartIds.clear()
        cartIds.addAll(lines.keys)
        request(accountModel.getSettlement(lines), DataListener<Settlement> { settlement ->
            settlement ?: return@DataListener
            settlement.receivingAddressForOrder?.let { view?.getAddressSuccess(it) }
            val sellers = settlement.batchOrdersShowsList?.flatMap { it ?: emptyList() } ?: emptyList()
            view?.getDataSuccess(format(sellers))
        }, true)
    }

    override fun submitOrder(addressId: Long, couponIds: Map<String, Long>, messages: Map<String, String>) {
        val req = SaveOrderReq()
        req.addressId = addressId
        req.cartIds = cartIds.toTypedArray()
        req.couponMap = HashMap(couponIds)
        req.messageMap = HashMap(messages)
        request(accountModel.saveOrder(req), DataListener<ConfirmOrderResp> { order ->
            if (order != null) view?.saveSuccess(toPayBean(order))
        }, true)
    }
}
