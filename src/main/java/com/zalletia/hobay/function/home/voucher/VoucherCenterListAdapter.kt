/*
 * Binds each voucher-centre coupon row against a reference time that the caller supplies. convert
 * compares the coupon's start time, claimed counts and total count with currentTime and hands
 * exactly one state (upcoming, open, received or sold out) to showRight. showRight sets the
 * visibility, countdown and action button for that state. No row binds until updateCurrentTime has
 * set the clock. The update methods change the cached CouponDetailResp objects and redraw the
 * whole list, so the next bind picks the state again.
 */
package com.zalletia.hobay.function.home.voucher

import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.format
import com.zalletia.hobay.utils.toPercent
import com.zalletia.hobay.view.CircleProgress
import com.ruffian.library.widget.RTextView
import java.math.RoundingMode

class VoucherCenterListAdapter(val type: Int = 0) : RVAdapter<CouponDetailResp, VH>(R.layout.item_vouchercenter_list) {
    /**
     * Shared clock for every row and for setRemain. While it is null, convert returns before
     * touching the row.
     */
    var currentTime: Long? = null
    /**
     * Called when the button of an open coupon is tapped, with the row's layout position and the
     * coupon's type and id. The received state does not use it.
     */
    private var ownCoupon: ((position: Int, couponType: Int, couponId: Long) -> Unit)? = null

    override fun convert(helper: VH?, item: CouponDetailResp?) {
        if (helper == null || item == null) return
        // Without a reference time, no state can be chosen, so a recycled row keeps whatever it
        // last showed.
        val currentTime = currentTime ?: return

        // 抢购倒计时
        val startTimeMillis = item.startTime - currentTime
        // A positive gap means the coupon has not started yet; the gap in milliseconds becomes the
        // countdown.
        if (startTimeMillis > 0) {
            // 还未开始
            showRight(helper, item, isPrepare = true, startTimeMillis = startTimeMillis)
        } else {
            // The received test runs before the sold-out test. A user who owns at least one coupon
            // of a fully claimed batch therefore sees "received", not "sold out". For example,
            // ownNum 1 with eachNum 1 is received whatever useNum is.
            if (item.ownNum == item.eachNum || (item.ownNum > 0L && item.useNum == item.num)) {
                // 已领取
                showRight(helper, item, isReceived = true)
            } else if (item.useNum == item.num) {
                // 已抢完
                showRight(helper, item, isEnd = true)
            } else {
                showRight(helper, item, isActing = true)
            }
        }

        val tvLimitStore = helper.getView<RTextView>(R.id.tvLimitStore)

        // Only scope 1 gets the whole-store label and colours; every other value gets the
        // designated label.
        if (item.scope == 1) {
            helper.setText(R.id.tvLimitStore, "全店")
            helper.setTextColor(R.id.tvLimitStore, mContext.resources.getColor(R.color.color_41aaec))
            tvLimitStore.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
        } else {
            helper.setText(R.id.tvLimitStore, "指定")
            helper.setTextColor(R.id.tvLimitStore, mContext.resources.getColor(R.color.color_60cd6a))
            tvLimitStore.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dbf8db))
        }

        helper.setText(R.id.tvLimitScope, "限购[${item.storeName ?: ""}]店铺商品")

        TextFormatUtils.setIconAmount(item.amount, helper.getView<TextView>(R.id.tvAmount))
        helper.setText(R.id.tvFullReduce, "满${item.needAmount}可用")
        // When isAllCBP is true, the scope badge is hidden and the store-limit text set just above
        // is replaced by the coupon_all_cbp string.
        helper.setGone(R.id.tvLimitStore, !item.isAllCBP())
        if (item.isAllCBP()) {
            helper.setText(R.id.tvLimitScope, R.string.coupon_all_cbp)
        }

    }

    /**
     * Replaces any earlier callback; passing null turns the open-state tap into a no-op.
     */
    fun ownCoupon(ownCoupon: ((position: Int, couponType: Int, couponId: Long) -> Unit)?) {
        this.ownCoupon = ownCoupon
    }

    /**
     * Callers are expected to set exactly one flag. The chains are checked in order, and if no
     * flag is true the row's views are left as they were. Each branch sets visibility for every
     * view the other branches touch, because rows are recycled.
     */
    fun showRight(helper: VH, item: CouponDetailResp, isPrepare: Boolean = false, isActing: Boolean = false, isReceived: Boolean = false, isEnd: Boolean = false, startTimeMillis: Long = 0) {
        val tvRemain = helper.getView<TextView>(R.id.tvRemain)
        if (isPrepare) {
            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, false)
            helper.setVisible(R.id.tvStateIcon, false)
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            tvRemain.visibility = View.GONE

            helper.setVisible(R.id.tvPrepare, true)
            val ls = DateUtils.splitMillis(startTimeMillis)
            // Three days in milliseconds. Gaps above it show a day count only; shorter gaps show
            // an hours:minutes:seconds countdown.
            val day = 3 * 24 * 60 * 60 * 1000
            if (startTimeMillis > day) {
                helper.setVisible(R.id.tvHour, false)
                helper.setVisible(R.id.tvMinute, false)
                helper.setVisible(R.id.tvSecond, false)
                helper.setVisible(R.id.tvTime1, false)
                helper.setVisible(R.id.tvTime2, false)

                val tvOver3Day = helper.getView<TextView>(R.id.tvOver3Day)
                helper.setVisible(R.id.tvOver3Day, true)
                // The whole-day part is rounded up for display. When splitMillis returns 4 in
                // ls[0], the row shows "5 天".
                tvOver3Day.text = SpanBuilder.with(mContext, (ls[0] + 1).toString())
                        .append(" 天").setRelativeSize(0.8f).setForegroundColor(mContext.resources.getColor(R.color.color_999999))
                        .build()
            } else {
                // Days are folded into the hour field. For ls = [2, 3, 4, 5], the fields read 51,
                // 04 and 05.
                helper.setVisible(R.id.tvHour, true).setVisible(R.id.tvMinute, true).setVisible(R.id.tvSecond, true)
                        .setVisible(R.id.tvTime1, true).setVisible(R.id.tvTime2, true).setVisible(R.id.tvOver3Day, false)
                        .setText(R.id.tvHour, getText(ls[0] * 24 + ls[1]))
                        .setText(R.id.tvMinute, getText(ls[2]))
                        .setText(R.id.tvSecond, getText(ls[3]))
            }
        } else if (isActing) {
            helper.setVisible(R.id.tvReceive, true)
            helper.setVisible(R.id.tvStateIcon, false)
            helper.setVisible(R.id.tvPrepare, false)
            helper.setVisible(R.id.tvTime1, false)
            helper.setVisible(R.id.tvTime2, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            helper.setVisible(R.id.tvOver3Day, false)
            // Shows time left until endTime, or hides it once endTime has passed.
            setRemain(helper, item)

            val tvReceive = helper.getView<RTextView>(R.id.tvReceive)
            // Reads helper.layoutPosition at tap time, not at bind time, so the position reported
            // is current when the tap happens.
            tvReceive.setOnClickListener {
                ownCoupon?.invoke(helper.layoutPosition, item.type, item.id)
            }
            tvReceive?.helper?.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_ff4b00))
            tvReceive?.setTextColor(mContext.resources.getColor(R.color.white))

            val type = item.type
            // typeOne shows a claim progress ring and typeTwo shows a purchase price. Any other
            // type keeps the ring and price views as the recycled row left them.
            if (type == CouponType.CouponTypeCodes.typeOne()) {
                helper.setVisible(R.id.cpReceive, true)
                helper.setVisible(R.id.tvBuyPriceTxt, false)
                helper.setVisible(R.id.tvBuyPrice, false)
                val cpReceive = helper.getView<CircleProgress>(R.id.cpReceive)
                cpReceive.maxValue = item.num.toInt()
                cpReceive.setValue(item.useNum.toInt())     // 已经领取的数量
                // Uses the claimed fraction rounded down to two places. With useNum 37 and num
                // 100, it passes 0.37 to toPercent(0).
                cpReceive.unit = format(item.useNum.toFloat() / item.num, 2, RoundingMode.FLOOR).toPercent(0)

                helper.setText(R.id.tvReceive, "立即领取")
            } else if (type == CouponType.CouponTypeCodes.typeTwo()) {
                helper.setVisible(R.id.cpReceive, false)
                helper.setVisible(R.id.tvBuyPriceTxt, true)
                helper.setVisible(R.id.tvBuyPrice, true)
                TextFormatUtils.setIconAmount(item.price, helper.getView<TextView>(R.id.tvBuyPrice))
                helper.setText(R.id.tvReceive, "立即购买")
            }
        } else if (isReceived) {
            // 已领取
            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, true)
            helper.setVisible(R.id.tvStateIcon, true)
            helper.setVisible(R.id.tvPrepare, false)
            helper.setVisible(R.id.tvTime1, false)
            helper.setVisible(R.id.tvTime2, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            helper.setVisible(R.id.tvOver3Day, false)
            setRemain(helper, item)
            helper.setBackgroundRes(R.id.tvStateIcon, R.drawable.ic_vouchercenter_got)

            // The same button is restyled as a "use" action. Its tap is registered through
            // helper.addOnClickListener, not through the ownCoupon callback.
            val tvUse = helper.getView<RTextView>(R.id.tvReceive)
            tvUse?.helper?.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
            tvUse?.setTextColor(mContext.resources.getColor(R.color.color_41aaec))
            helper.setText(R.id.tvReceive, "去使用")
            helper.addOnClickListener(R.id.tvReceive)
        } else if (isEnd) {
            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, false)
            helper.setVisible(R.id.tvStateIcon, true)
            helper.setVisible(R.id.tvPrepare, false)
            helper.setVisible(R.id.tvTime1, false)
            helper.setVisible(R.id.tvTime2, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            // The sold-out state hides the button and shows the "no" icon instead.
            helper.setBackgroundRes(R.id.tvStateIcon, R.drawable.ic_vouchercenter_no)
            tvRemain.visibility = View.GONE
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            helper.setVisible(R.id.tvOver3Day, false)
        }
    }

    fun setOwnNum(position: Int) {
        // Making ownNum equal eachNum sends the row to the received branch on the next bind. A bad
        // position throws from the list access.
        data[position].ownNum = data[position].eachNum
        notifyDataSetChanged()
    }

    fun updateCouponDetail(position: Int, mydata: CouponDetailResp) {
        // Copies only the two counters from the fresh response; every other field of the cached
        // item is kept.
        data[position].ownNum = mydata.ownNum
        data[position].useNum = mydata.useNum
        notifyDataSetChanged()
    }

    // 已经抢完了
    fun updateFinishStatus(position: Int) {
        // Clearing ownNum and filling useNum sends the row to the sold-out branch, unless eachNum
        // is also 0.
        data[position].ownNum = 0
        data[position].useNum = data[position].num
        notifyDataSetChanged()
    }

    fun updateCurrentTime(currentTime: Long) {
        // Each call rebinds every row, so a ticking countdown depends on the caller calling this
        // again and again.
        this.currentTime = currentTime
        notifyDataSetChanged()
    }

    fun setRemain(helper: VH, item: CouponDetailResp) {
        // Falls back to the device clock when no shared time is set. convert never reaches this
        // with a null time.
        val current = currentTime ?: System.currentTimeMillis()
        val remain = item.endTime - current
        val tvRemain = helper.getView<TextView>(R.id.tvRemain)
        if (remain >= 0) {
            tvRemain.visibility = View.VISIBLE
            val ls = DateUtils.splitMillis(remain)
            // The largest non-zero unit wins and is rounded up. Days 0, hours 0 and minutes 7 give
            // "剩余8分".
            if (ls[0] > 0)
                helper.setText(R.id.tvRemain, "剩余${ls[0] + 1}天")
            else if (ls[1] > 0)
                helper.setText(R.id.tvRemain, "剩余${ls[1] + 1}时")
            else
                helper.setText(R.id.tvRemain, "剩余${ls[2] + 1}分")
        } else {
            tvRemain.visibility = View.GONE
        }

    }

    private fun getText(t: Long?): String {
        if (t == null) return ""
        // Pads single digits to two characters: 5 becomes "05" and 12 stays "12". A null value
        // gives an empty string.
        return if (t <= 9) "0$t" else "$t"
    }


}
