/*
 * Binds one auction entry into an item_auction_notice row. convert first sorts the item into one
 * of three cases by isMarch. Each case fills one shared set of local texts and colors, and the
 * view-binding code after the when block then applies them. getItemCount adjusts the count the
 * base adapter reports when an empty view is involved.
 */
package com.zalletia.hobay.function.application.auction.list.notice

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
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
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout
import kotlin.math.min

class AuctionNoticeAda : RVAdapter<AuctionListResp, VH>(R.layout.item_auction_notice) {
    override fun convert(helper: VH, item: AuctionListResp) {
        // The image is loaded only when mainPic is non-null and non-empty; otherwise iv_avatar is
        // left cleared in this call.
        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        // The clear stops a load still running for the row's earlier auction.
        Glide.with(avatar.context).clear(avatar)
        avatar.setImageDrawable(null)
        item.mainPic?.let {
            if (it.isNotEmpty()) {
                ImageLoader.loadImage(avatar, it)
            }
        }
        // Declared as var because the -1 branch forces it to false whatever item.isSign says.
        var signUp = item.isSign
        var timeText: String
        var priceText: String
        //时间文字颜色
        var timeTextCfg: Int
        //价格的颜色
        var pricePrefixCfg: Int
        //fl 的颜色
        var pointCfg: Int
        //背景色
        var bgCfg: String
        var btnTvText: String
        //报名人数，为空时显示出价次数
        var people: String? = null
        // Case 1 counts to endTime in red. Case -1 counts to endTime in grey. Any other value
        // counts to beginTime in blue and is the only case that fills people.
        when (item.isMarch) {
            1 -> {
                btnTvText = "立即出价"
                timeText = "${DateUtils.formatTimeSmart(item.endTime)} 结束"
                priceText = "当前价"
                pointCfg = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
                bgCfg = "#FFEFE8"
                timeTextCfg = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
                pricePrefixCfg = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
            }
            -1 -> {
                btnTvText = "已结束"
                // An ended item labels its price with the first text when isLost() is true and
                // with the second otherwise.
                priceText = if (item.isLost()) "起拍价" else "成交价"
                timeText = "${DateUtils.formatTimeSmart(item.endTime)} 结束"
                pointCfg = ContextCompat.getColor(App.getInstance(), R.color.cccccc)
                bgCfg = "#F1F1F1"
                timeTextCfg = ContextCompat.getColor(App.getInstance(), R.color.color_999999)
                pricePrefixCfg = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
                signUp = false
            }
            else -> {
                timeText = "${DateUtils.formatTimeSmart(item.beginTime)} 开始"
                btnTvText = "马上开始"
                priceText = "起拍价"
                // Setting people here makes the subtitle show the sign-up count; the other two
                // branches leave it null and fall back to bidCount.
                people = "${item.applerNumber}"
                pointCfg = ContextCompat.getColor(App.getInstance(), R.color.color_3090FF)
                bgCfg = "#E5F1FF"
                timeTextCfg = ContextCompat.getColor(App.getInstance(), R.color.color_3090FF)
                pricePrefixCfg = ContextCompat.getColor(App.getInstance(), R.color.color_3090FF)
            }
        }
        // For example, bidCount 12 with people null gives count "12" and subText "12次出价". Only the
        // number at its start, indices 0 to 2, is colored.
        val count = people ?: "${item.bidCount}"
        val subText = if (people != null) "${count}人报名" else "${count}次出价"

        // The result is the branch label, one space, then item.price() passed through
        // formatPriceMillionNormal and then formatYuanFixed.
        val priceTx = String.format("%s %s", priceText,
                TextFormatUtils.formatYuanFixed(PriceFormatUtils.formatPriceMillionNormal(item.price())))
        helper.getView<RFrameLayout>(R.id.fl).helper.setBackgroundColorNormal(pointCfg)
        // All three bgCfg values are fixed six-digit hex strings, so Color.parseColor always
        // receives a valid format here.
        helper.getView<RLinearLayout>(R.id.ll).helper.setBackgroundColorNormal(Color.parseColor(bgCfg))
        helper.setText(R.id.tv_name, item.name)
                //只给数字着色
                .setText(R.id.tv_person_num, SpannableString(subText).apply {
                    setSpan(ForegroundColorSpan(pricePrefixCfg), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                })
                .setText(R.id.tv_watch_num, "围观${item.browserNum}次")
                .setText(R.id.tv_time, timeText).setTextColor(R.id.tv_time, timeTextCfg)
                .setGone(R.id.iv_apply, signUp)
        helper.getView<TextView>(R.id.btn_click)
                .apply {
                    text = btnTvText
                }
        helper.getView<TextView>(R.id.tv_price).apply {
            setTextColor(pricePrefixCfg)
            val sb = SpannableString(priceTx).apply {
                var len = priceTx.length
                // The first five characters keep the default size: the label, the space and one
                // more character. The rest is set to 18dp. min keeps the span start within the
                // string if the text is shorter than five characters.
                setSpan(AbsoluteSizeSpan(18, true), min(5, len), len,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text = sb
        }
    }

    private fun getBack(@ColorInt color: Int): Drawable {
        val radius = DisplayUtils.dpToPx(3f).toInt()
        val roundRectShape = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius.toFloat()
        }
        return roundRectShape
    }


    /**
     * Any other combination of empty view count and item count is returned unchanged.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        //有空布局且总数为 2 时，少算一项
        if (emptyViewCount == 1 && itemCount == 2) return itemCount - 1
        return itemCount
    }
}
