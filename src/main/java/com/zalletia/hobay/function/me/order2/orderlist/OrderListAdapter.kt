/*
 * Binds one order per row of an order list, filling in the counterpart's name, a status label, up
 * to two action buttons and a horizontal strip of the order's products. The constructor's listType
 * picks the role-specific pass. A value of 1 runs convertSales and any other value runs
 * convertBuy. Both passes end in convertProduct. convert then applies shared overrides for swap
 * orders and status 50. Rows are recycled, so every pass sets each view's text and visibility
 * explicitly rather than relying on defaults. touchSlop lets a tap on the product strip count as a
 * tap on the whole order.
 */
package com.zalletia.hobay.function.me.order2.orderlist

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceFormatter

/**
 * @description 订单列表的adapter
 */
class OrderListAdapter(data: MutableList<OrdersDetailBean>?, private val listType: Int, val touchSlop: Int)
    : RVAdapter<OrdersDetailBean, VH>(R.layout.item_rv_entity_list_back, data) {

    /**
     * Returns without binding when either argument is null. Otherwise it runs in a fixed order:
     * the role pass first, then the swap and status overrides, which overwrite whatever status
     * text the role pass wrote.
     */
    override fun convert(helper: VH?, bean: OrdersDetailBean?) {
        if (helper == null || bean == null) {
            return
        }

        // Taps on these four views go to the adapter's child-click callback, where they are told
        // apart by view id rather than handled here.
        helper.addOnClickListener(R.id.tv_seller_or_buyer_name)
                .addOnClickListener(R.id.btn_go_buy_order)
                .addOnClickListener(R.id.btn_left)
                .addOnClickListener(R.id.btn_right)

        // Only listType 1 takes the convertSales path, which shows the seller name and pay or
        // confirm-receipt actions. Every other value, not just 2, shows the buyer name with send
        // or confirm-order actions.
        if (listType == 1) {
            convertSales(helper, bean)
        } else {
            convertBuy(helper, bean)
        }
        val isSwap = bean.isSwap
        val nickName = helper.getView<TextView>(R.id.tv_seller_or_buyer_name)
        val btnGoBuy = helper.getView<Button>(R.id.btn_go_buy_order)
        // btn_go_buy_order stays hidden unless a swap order seen with listType 2 has a partner
        // order in status 1.
        var needGone = true
        if (isSwap) {
            nickName.text = App.getInstance().getString(R.string.swap_order)

            if (bean.orderStatus == 40) {
                helper.setText(R.id.tv_deal_status, R.string.wait_for_pay_other)
            }

            if (listType == 2) {
                // 显示对方订单的状态
                val swapOrder = bean.swapOrder
                if (swapOrder != null) {
                    if (swapOrder.orderStatus == 40) {
                        helper.setText(R.id.tv_deal_status, R.string.wait_for_pay_other)
                    } else if (swapOrder.orderStatus == 1) {
                        // 对方订单待付款, 则显示待您付款
                        helper.setText(R.id.tv_deal_status, "待您付款")
                        needGone = false
                    }
                }
            }
        }
        // 换换交易不显示总价
        helper.setGone(R.id.tv_total_price, !isSwap)
        // Checked last, so status 50 always shows received_complete, even on swap orders whose
        // text was changed above.
        if (bean.orderStatus == 50) {
            helper.setText(R.id.tv_deal_status, R.string.received_complete)
        }

        setGone(needGone, btnGoBuy)

        // A drawable id of 0 removes the right arrow, so swap rows show the swap label with no
        // arrow.
        val iconRight = if (isSwap) 0 else R.drawable.ic_arrow_right
        nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRight, 0)
    }

    /**
     * Maps the order status to a label and left and right buttons, then decides whether tv_title
     * is shown before binding the products.
     */
    private fun convertBuy(helper: VH, bean: OrdersDetailBean) {
        // 显示买家昵称
        helper.setText(R.id.tv_seller_or_buyer_name, bean.getBuyNIck())

        val btnLeft = helper.getView<Button>(R.id.btn_left)
        val btnRight = helper.getView<Button>(R.id.btn_right)
        // This flag is separate from the one in convert. It only controls tv_title and becomes
        // false for status 2 with type 1 and for status 10.
        var needGone = true

        // Each branch sets both buttons, because a recycled row would otherwise keep the previous
        // order's button.
        when (bean.orderStatus) {
            // 待付款
            1 -> {
                helper.setText(R.id.tv_deal_status, R.string.wait_for_pay)
                setGone(true, btnLeft, btnRight)
            }
            // 待发货
            2 -> {
                // Types 1, 2 and 3 each get their own pending label. Any other type falls back to
                // un_know.
                val statusStr = when (bean.type) {
                    1 -> R.string.wait_for_send_product
                    2 -> R.string.un_use
                    3 -> R.string.wait_for_sign
                    else -> R.string.un_know
                }
                helper.setText(R.id.tv_deal_status, statusStr)

                // Only type 1 gets the send_product action. Other types show a status label with
                // both buttons hidden.
                val showLogistics = bean.type == 1

                setGone(true, btnLeft)
                setGone(!showLogistics, btnRight)
                if (showLogistics) {
                    btnRight.text = mContext.getString(R.string.send_product)
                    needGone = false
                }
            }
            // 已发货 -> 待收货
            3 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_deal_status, R.string.already_send_product)

                    btnLeft.text = mContext.getString(R.string.check_logistics)
                    setGone(false, btnLeft)
                    setGone(true, btnRight)
                } else {
                    setGone(true, btnLeft, btnRight)
                    helper.setText(R.id.tv_deal_status, R.string.un_know)
                }
            }
            // 交易成功
            4 -> {
                helper.setText(R.id.tv_deal_status, R.string.deal_success)

                setGone(true, btnRight)
                btnLeft.text = "删除"
                setGone(false, btnLeft)
            }
            // 交易取消
            5 -> {
                helper.setText(R.id.tv_deal_status, R.string.deal_cancled)

                // 售后相关的取消, 可以查看退款
                if (OrderUtils.isAfterSaleStatus(bean.cancelType)) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    setGone(true, btnRight)
                }

                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            // 退款中
            20 -> {
                helper.setText(R.id.tv_deal_status, R.string.refund_ing)

                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.check_refund)
            }
            // 退款退货中
            30 -> {
                // 不考虑虚拟类商品可以申请退款退货
                if (bean.type == 1) {
                    helper.setText(R.id.tv_deal_status, R.string.refund_ing_both)

                    setGone(true, btnLeft)
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    helper.setText(R.id.tv_deal_status, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 退款退货中状态,"
                            + "type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            // 待确定
            10 -> {
                helper.setText(R.id.tv_deal_status, R.string.wait_for_confirmed)

                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.confirm_order)
                needGone = false
            }
            else -> {
                helper.setText(R.id.tv_deal_status, R.string.un_know)
                setGone(true, btnLeft, btnRight)
            }
        }

        // Example: status 10 with isAgent true and hasBindAgent false gives needGone false, so the
        // flag is false and tv_title is shown. Any other status, a non-agent or an already bound
        // order hides it.
        var showBindAgent = needGone || !bean.isAgent || bean.hasBindAgent
        // 已经绑定, 无论是 代理人/顾客 均不显示
        setGone(showBindAgent, helper.getView(R.id.tv_title))
        // 商品详细
        convertProduct(helper, bean)
    }

    /**
     * Mirrors convertBuy with the other side's actions: pay, remind shipping, confirm receipt and
     * comment. It has no tv_title logic.
     */
    private fun convertSales(helper: VH, bean: OrdersDetailBean) {
        // 显示卖家昵称
        helper.setText(R.id.tv_seller_or_buyer_name, bean.getSellerName())

        val btnLeft = helper.getView<Button>(R.id.btn_left)
        val btnRight = helper.getView<Button>(R.id.btn_right)

        when (bean.orderStatus) {
            // 待付款
            1 -> {
                helper.setText(R.id.tv_deal_status, R.string.wait_for_pay)
                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.go_to_pay)
            }
            // 待发货
            2 -> {
                val statusStr = when (bean.type) {
                    1 -> R.string.wait_for_send_product
                    2 -> R.string.un_use
                    3 -> R.string.wait_for_sign
                    else -> R.string.un_know
                }
                helper.setText(R.id.tv_deal_status, statusStr)

                setGone(true, btnLeft)
                val showLogistics = bean.type == 1
                setGone(!showLogistics, btnRight)
                if (showLogistics) {
                    btnRight.text = mContext.getString(R.string.remind_send_product)
                }
            }
            // 已发货 -> 待收货
            3 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_deal_status, R.string.wait_for_receive)
                    // Both buttons are shown for a shipped type 1 order: logistics on the left and
                    // confirm receipt on the right.
                    setGone(false, btnLeft, btnRight)
                    btnLeft.text = mContext.getString(R.string.check_logistics)
                    btnRight.text = mContext.getString(R.string.confirm_receive_product)
                } else {
                    helper.setText(R.id.tv_deal_status, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 待收货状态,"
                            + "type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            // 交易成功
            4 -> {
                helper.setText(R.id.tv_deal_status, R.string.deal_success)

                // 可以评价时显示评价按钮
                if (OrderUtils.isWithinReviewWindow(bean.updateTime, bean.evaluation) && !bean.isAuction) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.comment)
                } else {
                    setGone(true, btnRight)
                }
                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            // 交易取消
            5 -> {
                helper.setText(R.id.tv_deal_status, R.string.deal_cancled)

                // 退货退款查看, 同买家
                if (OrderUtils.isAfterSaleStatus(bean.cancelType)) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    setGone(true, btnRight)
                }
                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            // 退款中
            20 -> {
                helper.setText(R.id.tv_deal_status, R.string.refund_ing)

                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.check_refund)
            }
            // 退款退货中
            30 -> {
                // 不考虑虚拟类商品可以申请退款退货
                if (bean.type == 1) {
                    helper.setText(R.id.tv_deal_status, R.string.refund_ing_both)

                    setGone(true, btnLeft)
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    helper.setText(R.id.tv_deal_status, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 退款退货中状态,"
                            + "type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            // 待确定
            10 -> {
                helper.setText(R.id.tv_deal_status, R.string.wait_for_confirmed)

                // Unlike convertBuy, this side has no action for status 10, so both buttons are
                // hidden.
                setGone(true, btnLeft, btnRight)
            }
            else -> {
                helper.setText(R.id.tv_deal_status, R.string.un_know)
                setGone(true, btnLeft, btnRight)
            }
        }
        // 商品详情
        convertProduct(helper, bean)
    }

    /**
     * onTouch below raises the order click itself instead of calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun convertProduct(helper: VH, bean: OrdersDetailBean) {
        // Types 1, 2 and 3 get a tag drawable. Any other type gets resource 0, which leaves
        // tv_order_type with no background.
        val resId = when (bean.type) {
            1 -> R.drawable.ic_product_tag
            2 -> R.drawable.ic_circle_tag
            3 -> R.drawable.ic_service_tag
            else -> 0
        }
        helper.setBackgroundRes(R.id.tv_order_type, resId)

        val productList = helper.getView<RecyclerView>(R.id.item_rv)
        val data = bean.ordersDetailsForShows
        // A null or empty product list also hides both buttons, overriding what the status branch
        // chose. It returns before the price is set.
        if (data == null || data.isEmpty()) {
            setGone(true, productList, helper.getView(R.id.btn_left), helper.getView(R.id.btn_right))
            helper.setText(R.id.tv_product_sum, "没有商品, 订单错误, 请联系客服")
            helper.setText(R.id.tv_total_price, "")
            return
        }
        setGone(false, productList)
        // 多个商品时, 第一个商品使用另一种item类型
        data[0].itemType = if (data.size > 1) 2 else 1
        // The nested list belongs to the recycled row, so its layout manager and ProductAdapter
        // are created once. Later binds pass new data through updateData.
        if (productList.layoutManager == null) {
            productList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
        // A copy is handed over, so the product adapter does not share the bean's list object.
        val list = data.toMutableList<MultiItemEntity>()
        val adapter = productList.adapter
        if (adapter == null) {
            productList.adapter = ProductAdapter(list, bean.type)
        } else {
            (adapter as? ProductAdapter)?.setNewData(list, bean.type)
        }

        // 拼接商品总数
        val totalPrice = if (bean.isSwap) "" else "合计"
        // Example: orderQty 3 gives "共3件商品   合计". A swap order drops the "合计" part, matching its
        // hidden total price.
        helper.setText(R.id.tv_product_sum, "共${bean.orderQty}件商品   $totalPrice")

        // 有优惠券时, 扣除优惠券金额
        var fianlPrice: Double
        val smallCoupon = bean.smallCoupon
        // The coupon is ignored when there is none, or when listType is 2 and it is a CBP coupon.
        // Example: payAmount 100.0 with a 20.0 coupon on listType 1 shows 80.0.
        if (smallCoupon == null || (listType == 2 && smallCoupon.isCbpCoupon)) {
            fianlPrice = bean.payAmount
        } else {
            fianlPrice = TextFormatUtils.subtractPrecise(bean.payAmount.toDouble(), smallCoupon.amount)
        }

        val tvPrice = helper.getView<TextView>(R.id.tv_total_price)
        tvPrice.typeface = TextFormatUtils.getIconTypeface()
        // The icon typeface is set on the view before the formatted text, and the special-type
        // flag comes from bean.sepcial.
        tvPrice.text = PriceFormatter(fianlPrice, ProductTitleFormatter.isSpecialType(bean.sepcial)).format()

        // 在商品列表上轻点时, 触发整条订单的点击事件
        productList.setOnTouchListener(object : View.OnTouchListener {

            // Until an ACTION_DOWN arrives, the stored start point sits at minus touchSlop on both
            // axes.
            private var downX = (-touchSlop).toFloat()
            private var downY = (-touchSlop).toFloat()

            // A new listener replaces the old one on every bind, so the stored start point never
            // carries over between orders.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val x = event.x
                        val y = event.y

                        // Example with touchSlop 8: a down at (100,40) and an up at (105,46)
                        // differ by 5 and 6, so it counts as a tap. An up at (120,40) differs by
                        // 20, so it is treated as a drag.
                        if (Math.abs(x - downX) <= touchSlop
                                && Math.abs(y - downY) <= touchSlop) {
                            // layoutPosition is read when the tap happens, not when the row is
                            // bound. Subtracting the header count gives the index into the order
                            // data.
                            onItemClickListener.onItemClick(this@OrderListAdapter, productList,
                                    helper.layoutPosition - headerLayoutCount)
                            return true
                        }
                    }
                }
                // Returning false for all other events, and for drags, leaves scrolling of the
                // product strip to the RecyclerView itself.
                return false
            }
        })
    }
}
