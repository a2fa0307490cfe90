/*
 * The virtual order detail for bargain (haggle) and auction orders of cards and services. It is the
 * ordinary virtual order detail with the rules of those sales: such an order can be neither
 * cancelled by the buyer nor refused by the seller, an auction cannot be reviewed, a bargain is
 * reviewed on the zero-area review page, and the products open their bargain or auction page.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.circle

import android.content.Context
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.zero.commentary.PublisZeroCommentaryFragKT
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct
import com.zalletia.hobay.utils.ToastUtils

class HaggleVirtualOrderDetailAct : VirtualOrderDetailAct() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, orderId: Long) {
            context.startActivity(intent(context, HaggleVirtualOrderDetailAct::class.java, type, orderId))
        }
    }

    override fun canCancelOrRefuse(order: OrdersDetailBean): Boolean = !order.isHaggle && !order.isAuction

    override fun review(order: OrdersDetailBean) {
        when {
            order.isAuction -> ToastUtils.showToast("拍卖商品不能评价")
            order.isHaggle -> PublisZeroCommentaryFragKT.start(this, order.id, order.sellerShopId)
            else -> super.review(order)
        }
    }

    override fun openProduct(item: OrdersDetailBean.OrdersDetailsForShowsBean) {
        val o = order
        when {
            o != null && o.isAuction -> AuctionDetailFrag.start(this, item.productId)
            o != null && o.isHaggle -> HaggleProductDetailFrag.start(item.productId, this)
            else -> super.openProduct(item)
        }
    }
}
