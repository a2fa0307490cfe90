/*
 * Binds each auction item to the list row. The auction state picks one colour, the price label,
 * the button text and the time line. The chosen colour is used both for the price text and for a
 * rounded button background. getItemCount changes the base count when there is an empty view.
 */
package com.zalletia.hobay.function.application.auction.list

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * 拍卖会 商品列表
 */

class AuctionListAdapter : RVAdapter<AuctionListResp, VH>(R.layout.item_auction_list) {

    /**
     * Sets every row field on each bind, because the row views are reused.
     */
    override fun convert(helper: VH, item: AuctionListResp) {
        with(helper) {
            val pic = getView<ImageView>(R.id.iv_pic)
            // Loads the picture only when mainPic is non-null and non-empty.
            item.mainPic?.let {
                if (it.isNotEmpty()) {
                    ImageLoader.loadImage(pic, it)
                }
            }
            val btnState = getView<TextView>(R.id.btn_click)
            var color = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
            val timeStr: String
            var extraTxt = "起拍价"
            // -1 means ended and uses grey with the end time. 0 means not started and uses blue
            // with the begin time. 1 means running and uses red with the end time and the
            // current-price label. Any other value keeps the red colour and the starting-price
            // label, uses an empty time line, and leaves the button text as it was.
            when (item.isMarch) {
                -1 -> {
                    color = ContextCompat.getColor(App.getInstance(), R.color.color_aaaaaa)
                    timeStr = DateUtils.formatTimeSmart(item.endTime) + "结束  围观" + item.browserNum + "次"
                    // An ended auction shows the deal-price label only when isLost is false;
                    // otherwise it keeps the starting-price label.
                    if (!item.isLost) {
                        extraTxt = "成交价"
                    }
                    btnState.text = "已经结束"
                }
                0 -> {
                    timeStr = DateUtils.formatTimeSmart(item.beginTime) + "开始  围观" + item.browserNum + "次"
                    color = ContextCompat.getColor(App.getInstance(), R.color.color_41aaec)
                    btnState.text = "马上开始"
                }
                1 -> {
                    color = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
                    timeStr = DateUtils.formatTimeSmart(item.endTime) + "结束  围观" + item.browserNum + "次"
                    btnState.text = "立即出价"
                    extraTxt = "当前价"
                }
                else -> {
                    timeStr = ""
                }
            }

            val tvPrice = getView<TextView>(R.id.tv_price)
            tvPrice.typeface = TextFormatUtils.getIconTypeface()

            setText(R.id.tv_desc, item.name)
            // Builds the label and the formatted price as one string with a space between them.
            tvPrice.text = String.format("%s %s", extraTxt, TextFormatUtils.formatYuanFixed(PriceFormatUtils.formatPriceMillionNormal(item.price())))
            setText(R.id.tv_time, timeStr)

            tvPrice.setTextColor(color)
            // Makes a new drawable on every bind, so the button colour always matches the state.
            btnState.setBackgroundDrawable(getBack(color))
        }
    }

    /**
     * 创建一个底框
     */
    private fun getBack(@ColorInt color: Int): Drawable {
        val radius = DisplayUtils.dpToPx(3f).toInt()
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius.toFloat()
        return drawable
    }

    /**
     * 过滤掉 第一个emptyView
     */
    override fun getItemCount(): Int {
        // If the base count is 2 and it includes one empty view, this returns 1; any other case
        // returns the base count.
        val count = super.getItemCount()
        if (super.getEmptyViewCount() == 1 && count == 2) {
            return count - 1
        }
        return count
    }

}
