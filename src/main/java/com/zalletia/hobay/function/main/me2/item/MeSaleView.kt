/*
 * Shows the seller section of the Me page: order counts and two money totals, each of which opens
 * an order or bill screen when tapped. Construction inflates the layout into the container and
 * registers the tappable ids with setClicks. setOrderTotal fills the labels from an
 * OrderStatisticsResp, and onClick logs an analytics event and opens the target screen for the
 * tapped id.
 */
package com.zalletia.hobay.function.main.me2.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT
import com.zalletia.hobay.function.me.assets.bill.BillWebLauncher
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 卖货
 */
class MeSaleView(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView() {
    /**
     * Because a root is given, inflate attaches the layout to viewGroup and returns viewGroup
     * itself, so view is the container and not the layout's own top view.
     */
    private val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_sale, viewGroup)

    override fun getBaseView(): View {
        return view
    }

    init {
        // Each money figure registers both its label id and its value id, so a tap on either opens
        // the same screen.
        setClicks(R.id.tv_sale_order, R.id.tv_confirm_order, R.id.tv_send_order, R.id.tv_shop_manage, R.id.tv_publish_manage
                , R.id.tv_school, R.id.tv_wait_money, R.id.wait_money, R.id.tv_sale_money, R.id.sale_money)
    }

    fun setOrderTotal(data: OrderStatisticsResp?) {
        // A null response shows 0 for all three counts, while the amount fields get null passed to
        // formatTwoDecimals.
        setIntDataShow(data?.saleOrderNum ?: 0, "销售订单", getView(R.id.tv_sale_order) as TextView)
        setIntDataShow(data?.toConfirmOrderNum ?: 0, "待确认订单", getView(R.id.tv_confirm_order) as TextView)
        setIntDataShow(data?.toSendNum ?: 0, "待发货订单", getView(R.id.tv_send_order) as TextView)
        setText4(TextFormatUtils.formatTwoDecimals(data?.toRecieveAmount), R.id.tv_wait_money)
        setText4(TextFormatUtils.formatTwoDecimals(data?.saleOrderAmount), R.id.tv_sale_money)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch.
        when (view?.id) {
            R.id.tv_sale_order -> {
                App.logUmengEvent("Mine-Sales_Order")
                // The extra integer arguments choose the list that opens and are passed through as
                // they are.
                OrderListAct.start(click.getActivity2(), 2)
            }
            R.id.tv_confirm_order -> {
                App.logUmengEvent("Mine-Pending_Confirm_Order")
                OrderListAct.start(click.getActivity2(), 2, 10)
            }
            R.id.tv_send_order -> {
                App.logUmengEvent("Mine-Pending_Ship_Order")
                OrderListAct.start(click.getActivity2(), 2, 2, 1)
            }
            R.id.tv_school -> {
                App.logUmengEvent("Mine-Huanbei_QA")
                WebViewActKT.start(click.getActivity2(), WebUrls.SCHOOL_URL, "示例学堂")
            }
            R.id.tv_publish_manage -> {
                App.logUmengEvent("Mine-Merchandise_Management")
                ProductManageFragKT.start(click.getActivity2())
            }
            R.id.tv_shop_manage -> {
                App.logUmengEvent("Mine-Store_Management")
                ShopManageActKT.start(click.getActivity2())
            }
            R.id.tv_wait_money,R.id.wait_money->{
                App.logUmengEvent("Mine-Amount_To_Be_Received")
                // The receivable branch adds "special" = 1 next to queryBillType 3.
                BillWebLauncher.open(click.getActivity2(),
                    Bundle().apply {
                        putInt("special", 1)
                        putInt("queryBillType",3)
                    })
            }
            R.id.tv_sale_money,R.id.sale_money->{
                App.logUmengEvent("Mine-Sales_Number")
                BillWebLauncher.open(click.getActivity2(),
                        Bundle().apply {
                            // The sales-amount branch uses the same queryBillType 3 but sends
                            // "days" = 60 in place of the "special" flag.
                            putInt("queryBillType",3)
                            putInt("days",60)
                        })
            }
        }
    }
}
