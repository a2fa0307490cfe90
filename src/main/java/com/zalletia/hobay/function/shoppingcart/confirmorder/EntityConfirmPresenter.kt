/*
 * Order confirmation of one physical product bought at once: the arguments hold the BuyResp of the
 * immediate settlement (seller, product lines, coupons). init shows it as one seller group and
 * loads the default address; submitOrder confirms the order with the chosen address, the seller's
 * coupon and message, and hands the payment of the trade to the screen.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.os.Bundle
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.response.card.SettlementResponse
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp

/**
 * Wraps a one-product purchase in the same seller-group shape that the cart path uses, so the
 * shared formatting and screen callbacks serve both presenters.
 */
class EntityConfirmPresenter(view: ConfirmContract.CallBack2) : BaseConfirmPresenter(view) {

    /**
     * Set only by init; while it stays null, submitOrder sends nothing.
     */
    private var buyResp: BuyResp? = null

    override fun init(arguments: Bundle?) {
        // If the arguments are missing or hold no BuyResp, nothing is shown and buyResp stays
        // null.
        val resp = arguments?.getSerializable(ConfirmOrderFragment.getConfirmOrderKey()) as? BuyResp ?: return
        buyResp = resp
        // The single seller group is wrapped in a one-element list because format takes the same
        // list the cart settlement produces.
        view?.getDataSuccess(format(listOf(toSeller(resp))))
        // Loads the default shipping address, because this purchase carries none of its own.
        refresh()
    }

    private fun toSeller(resp: BuyResp): SettlementResponse.OrdersShowsListBean {
        val seller = SettlementResponse.OrdersShowsListBean()
        seller.couponDetails = resp.couponDetails
        seller.unAvailableCouponDetails = resp.unAvailableCouponDetails
        seller.freight = resp.freight
        seller.sellerUserId = resp.sellerUserId
        seller.sellerName = resp.sellerName
        seller.sellerNickname = resp.sellerNickname
        seller.sellerUserName = resp.sellerUserName
        seller.sellerCompanyName = resp.sellerCompanyName
        seller.sellerCompanyLogo = resp.sellerCompanyLogo
        seller.sellerShopName = resp.sellerShopName
        seller.sellerShopPortrait = resp.sellerShopPortrait
        seller.sellerHeadPortrait = resp.sellerHeadPortrait
        seller.payAmount = resp.payAmount
        seller.ordersAmount = resp.ordersAmount
        // The seller id as text, so seller 1024 gives "1024".
        seller.messageFlag = resp.sellerUserId.toString()
        seller.ordersDetailsShowList = resp.batchImmediatelyBuyDetails?.map { d ->
            val p = SettlementResponse.OrdersDetailsShowListBean()
            p.productId = d.productId
            p.productName = d.productName
            p.qty = d.orderQty
            p.price = d.price
            p.salePrice = d.salePrice
            p.discountType = d.discountType
            // A missing discount becomes 0.0.
            p.discount = d.discount ?: 0.0
            p.productStockId = d.productStockId
            p.imageUrl = d.imageUrl
            p.mainImageUrl = d.mainImageUrl
            p.remark = d.remark
            p.deliveryWay = d.deliveryWay
            // A line freight of 0 falls back to the seller-level freight: a line with 0 and a
            // seller with 8 gives 8, while a line with 5 keeps 5.
            p.freight = if (d.freight != 0) d.freight else resp.freight
            p.brandName = d.brandName
            p.productType = d.productType
            p.conditions = d.conditions
            p.ordersDetailsSkuShowList = d.specificationSkus
            p
        }
        // Adds up the line quantities, so lines of 2 and 3 give 5; no lines gives 0.
        seller.orderQty = resp.batchImmediatelyBuyDetails?.sumBy { it.orderQty } ?: 0
        return seller
    }

    override fun submitOrder(addressId: Long, couponIds: Map<String, Long>, messages: Map<String, String>) {
        val resp = buyResp ?: return
        val req = ConfirmReq()
        req.addressId = addressId
        // There is one seller group, so only the first coupon and the first message are used;
        // empty maps send null.
        req.couponUserId = couponIds.values.firstOrNull()
        req.message = messages.values.firstOrNull()
        // The products, their counts and the type come from the stored settlement, not from the
        // screen.
        req.productStockIdAndNums = resp.productStockIdAndNums
        req.type = resp.type
        request(accountModel.confirmOrder(req), DataListener<ConfirmOrderResp> { order ->
            if (order != null) view?.saveSuccess(toPayBean(order))
        }, true)
    }
}
