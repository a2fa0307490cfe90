/*
 * What the two order confirmations share: the default or a chosen shipping address, the products
 * a coupon applies to, turning the seller groups of a settlement into the rows of
 * ConfirmOrderAdapter, and turning a saved order into the PayBean of its payment.
 *
 * Rows per seller: one title row per product (the first one shows the seller's logo and company)
 * holding the product's stock line, then one total row (selected) with the seller's coupons,
 * delivery, kinds, pieces and amount; its note is the key of the seller's coupon and message.
 * Products not shipped free (freight other than 1) are counted and listed per seller for the
 * freight talk.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq
import com.zalletia.hobay.data.response.card.SettlementResponse
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.shoppingcart.order.model.ConfirmItemBean
import com.zalletia.hobay.function.shoppingcart.order.model.FormatData
import com.zalletia.hobay.utils.TextFormatUtils

abstract class BaseConfirmPresenter(view: ConfirmContract.CallBack2) :
        BasePresenter<ConfirmContract.CallBack2>(view), ConfirmContract.Presenter {

    override fun refresh() {
        request(accountModel.defaultAddress, DataListener<DefaultAddressResponse> { resp ->
            resp?.receivingaddress?.let { view?.getAddressSuccess(it) }
        }, false)
    }

    override fun queryAddress(addressId: Long) {
        request(accountModel.getAddressById(addressId), DataListener<DefaultAddressResponse> { resp ->
            view?.getAddressSuccess(resp?.receivingaddress)
        }, false)
    }

    override fun lookProduct(productIds: List<Long>) {
        val req = VoucherUseReq()
        req.ids = productIds
        request(orderModel.getVoucherUseProducts(req), DataListener<List<VoucherUseResp>> { list ->
            view?.getProductSuccess(list)
        }, true)
    }

    /** The payment of a saved order; a platform coupon (scope 3) also counts as the coupon amount. */
    protected fun toPayBean(order: ConfirmOrderResp): PayBean {
        val bean = PayBean()
        bean.payTitle = order.tradeNum
        bean.price = order.totalPayAmount
        val coupon = order.smallCoupon
        if (coupon != null) {
            bean.originalPrice = coupon.amount
            if (coupon.scope == 3) bean.restoreOriginalPrice()
        }
        bean.status = order.sepcial
        return bean
    }

    companion object {

        @JvmStatic
        fun format(sellers: List<SettlementResponse.OrdersShowsListBean>): FormatData {
            val data = FormatData()
            val rows = ArrayList<ConfirmItemBean>()
            var total = 0.0
            for (seller in sellers) {
                val products = products(seller)
                var pieces = 0
                var sum = 0.0
                products.forEachIndexed { index, p ->
                    val title = ConfirmItemBean()
                    title.productName = p.productName ?: ""
                    title.deliveryTime = if (p.imageUrl.isNullOrEmpty()) p.mainImageUrl else p.imageUrl
                    title.receiverName = seller.sellHead
                    title.companyName = seller.sellName ?: ""
                    title.expanded = index == 0
                    title.shopId = seller.sellerUserId
                    val sku = ConfirmItemBean.ConfirmSkuBean()
                    sku.name = p.productType
                    sku.quantity = p.qty
                    sku.unitPrice = p.price
                    sku.originalPrice = p.salePrice
                    sku.discountPrice = p.discount
                    sku.stock = p.discountType
                    sku.skuList = p.ordersDetailsSkuShowList
                    title.items = listOf(sku)
                    rows.add(title)
                    pieces += p.qty
                    val price = com.zalletia.hobay.function.me.order2.OrderUtils.calcDiscountPrice(
                            p.discountType, p.price, p.salePrice, p.discount) ?: p.price
                    sum = TextFormatUtils.addPrecise(sum, TextFormatUtils.multiplyPrecise(price, p.qty))
                    if (data.shopName == null) data.shopName = p.productType
                    if (p.freight != 1) {
                        data.count++
                        data.productsByShop.getOrPut(seller.sellerUserId) { ArrayList() }
                                .add(MsgProductDataBean(title.deliveryTime, p.productName, p.productId, p.qty, p.productType))
                    }
                }
                if (products.isEmpty()) continue
                val amount = if (seller.payAmount > 0) seller.payAmount else sum
                val totalRow = ConfirmItemBean()
                totalRow.selected = true
                totalRow.note = if (seller.messageFlag.isNullOrEmpty()) seller.sellerUserId.toString() else seller.messageFlag
                totalRow.invoiceTitle = ""
                totalRow.deliveryType = seller.freight
                totalRow.totalPrice = amount
                totalRow.remark = data.shopName
                totalRow.totalCount = products.size
                totalRow.status = if (seller.orderQty > 0) seller.orderQty else pieces
                totalRow.addressId = seller.sellerUserId
                totalRow.shopId = seller.sellerUserId
                totalRow.availableCoupons = seller.couponDetails
                totalRow.unavailableCoupons = seller.unAvailableCouponDetails
                rows.add(totalRow)
                total = TextFormatUtils.addPrecise(total, amount)
            }
            data.orders = rows
            data.totalPrice = total
            return data
        }

        private fun products(seller: SettlementResponse.OrdersShowsListBean): List<SettlementResponse.OrdersDetailsShowListBean> {
            val list = ArrayList<SettlementResponse.OrdersDetailsShowListBean>()
            seller.ordersDetailsShowList?.let { list.addAll(it) }
            seller.ordersDetailsShowLists?.forEach { it?.let { l -> list.addAll(l) } }
            if (list.isEmpty()) seller.oneProduct?.let { list.add(it) }
            return list
        }
    }
}
