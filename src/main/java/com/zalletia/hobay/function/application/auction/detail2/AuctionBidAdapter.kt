/*
 * Binds each bid record into one row of the auction bid list: the bidder's nickname, a
 * month-day-time stamp from DateUtils and the price drawn by TextFormatUtils. The row at layout
 * position 0 also gets a champion icon on the left of the name, and its name, time and price turn
 * orange. Rows are styled by position alone, so the list order the caller supplies decides which
 * bid is shown as leading.
 */
package com.zalletia.hobay.function.application.auction.detail2

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 拍卖详情 - 出价记录adapter
 */
class AuctionBidAdapter :
    RVAdapter<FiveAuctionOlBids, VH>(R.layout.item_auction_detail_newbid) {

    /**
     * A public flag that callers may set on the adapter; convert does not read it.
     */
    var isEnd = false

    /**
     * Binds nothing when either the holder or the record is null, so that row keeps its previous
     * content.
     */
    override fun convert(helper: VH?, item: FiveAuctionOlBids?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_newbid_name, item.userNickname)
            helper.setText(R.id.tv_newbid_time, DateUtils.formatMonthDayTime(item.bidTime))
            val payPriceTv = helper.getView<TextView>(R.id.tv_newbid_price)
            // The price is written through TextFormatUtils rather than setText, so its format
            // comes from that helper.
            TextFormatUtils.setPrice(item.bidPrice, payPriceTv)
            if (item.status == 2 || item.status == 1) {

            } else if (item.status == 3) {

            } else if (item.status == 0) {
            }
            // the first (latest) bid is highlighted as the leading one
            if (helper.layoutPosition == 0) {
                // The drawable goes in the left (start) slot with bounds taken from the image
                // itself.
                helper.getView<TextView>(R.id.tv_newbid_name).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_auction_detail_champion,
                    0,
                    0,
                    0
                )
                helper.setTextColor(
                    R.id.tv_newbid_name,
                    mContext.resources.getColor(R.color.color_ff4b00)
                )
                helper.setTextColor(
                    R.id.tv_newbid_time,
                    mContext.resources.getColor(R.color.color_ff4b00)
                )
                helper.setTextColor(
                    R.id.tv_newbid_price,
                    mContext.resources.getColor(R.color.color_ff4b00)
                )
            } else {
                helper.getView<TextView>(R.id.tv_newbid_name)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // A recycled row 0 gets the layout's plain dark text back.
                listOf(R.id.tv_newbid_name, R.id.tv_newbid_time, R.id.tv_newbid_price).forEach {
                    helper.setTextColor(it, mContext.resources.getColor(R.color.color_333333))
                }
            }
        }
    }
}
