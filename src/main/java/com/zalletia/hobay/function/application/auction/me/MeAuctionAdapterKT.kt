/*
 * A list adapter binds one auction row per MeAuctionResp, and the fixed type picks one of three
 * layouts: bidding, ended, or awaiting payment. Each bind first makes both buttons visible again,
 * then the chosen branch hides, relabels and wires them and fills three labels (state, deadline
 * suffix, price caption), which are all written after the branch. Button taps go to the listener
 * set through setListener; while none is set, taps do nothing.
 */
package com.zalletia.hobay.function.application.auction.me

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class MeAuctionAdapterKT(val type: Int) : RVAdapter<MeAuctionResp, VH>(R.layout.item_auction_manage) {

    private var listener: MeAuctionClickListener? = null

    override fun convert(helper: VH, item: MeAuctionResp) {
        val iv = helper.getView<ImageView>(R.id.iv_goods)
        val btnPay = helper.getView<Button>(R.id.btn_pay)
        val btnView = helper.getView<Button>(R.id.btn_view)
        // Rows are recycled, so visibility hidden by an earlier bind must be reset before the
        // branch decides.
        btnPay.visibility = View.VISIBLE
        btnView.visibility = View.VISIBLE
        ImageLoader.loadImage(iv, item.imgeUrl)
        helper.setText(R.id.tv_commodity, item.name)
        TextFormatUtils.setAmount(item.getPrice(), helper.getView(R.id.tv_start_price) as TextView)
        var last = ""
        var end = ""
        // This caption is kept by the ended and payment branches, which never overwrite it.
        var price = "成交价"
        when (type) {
            AuctionConstants.Type2.bidding() -> {
                btnPay.visibility = View.GONE
                btnView.text = "出价"
                btnView.setOnClickListener {
                    listener?.onBid(item.id)
                }
                // Status 1 enables bidding and status 2 disables it; any other status leaves the
                // state label empty.
                when (item.status) {
                    1 -> {//进行中
                        last = "正在进行"
                        price = "当前价"
                        btnView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                        btnView.isEnabled = true
                        end = " 结束"
                    }
                    2 -> { //待开拍
                        btnView.isEnabled = false
                        btnView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.line_gray))
                        last = "等待开拍"
                        price = "起拍价"
                        end = " 开始"
                    }
                }
            }
            AuctionConstants.Type2.ended() -> {
                btnPay.visibility = View.GONE
                btnView.visibility = View.GONE
                last = "已结束"
                end = " 结束"
            }
            AuctionConstants.Type2.pay() -> {
                btnPay.text = "付款"
                btnView.text = "查看"
                btnView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                end = " 得拍"
                btnPay.setTextColor(Color.WHITE)
                btnPay.setBackgroundResource(R.drawable.selector_red_btn_bg_radio)
                btnView.setOnClickListener {
                    listener?.onView(item)
                }
                btnPay.setOnClickListener {
                    listener?.onPay(item)
                }
                // payStatus 1 hides the pay button, -1 is settled by elapsed time, and any other
                // value leaves the state label empty with both buttons shown.
                when (item.payStatus) {
                    1 -> {
                        btnPay.visibility = View.GONE
                        last = "已付款"
                    }
                    -1 -> {
                        // Unpaid for more than 3 days since the auction time: the order is closed
                        last = if ((if (System.currentTimeMillis() > item.nowTime) {
                                    // The later of the device clock and item.nowTime is taken as
                                    // the reference, so a device clock behind nowTime still counts
                                    // from nowTime.
                                    System.currentTimeMillis()
                                } else {
                                    item.nowTime
                                }) - item.time > 3 * 24 * 60 * 60 * 1000) {
                            btnPay.visibility = View.GONE
                            "关闭订单"
                        } else {
                            "待付款"
                        }

                    }
                }
            }

        }
        helper.setText(R.id.tv_commodity_state, last)
        // The deadline is the formatted item time followed by the suffix chosen in the branch, or
        // by nothing when no branch matched.
        helper.setText(R.id.tv_deadline, "${DateUtils.formatTimeSmart(item.getTime())}${end}")
        helper.setText(R.id.price, price)
        // Refund 1 and 2 have their own labels, and any other value falls to the default label.
        val refundStr = when {
            item.refund == 1 -> "(已释放)"
            item.refund == 2 -> "(已扣除)"
            else -> "(未释放)"
        }
        val tvDeposit = helper.getView<TextView>(R.id.tv_guarantee_amount)
        // The icon typeface is applied before the text, which starts with the prefix added by
        // withIconPrefix; the row's 保证金 label stands before it.
        tvDeposit.typeface = TextFormatUtils.getIconTypeface();
        tvDeposit.text = (TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(item.securityPayment))
                + " " + refundStr)
    }

    fun setListener(l: MeAuctionClickListener) {
        this.listener = l
    }
}
