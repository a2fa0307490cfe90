/*
 * Fills each row of a list with one published coupon record. convert passes each item to
 * bindCoupon. bindCoupon reads the row's values from the record and from the current clock: a
 * background that depends on timing, a scope tag, the amount, the spend threshold, two time
 * ranges, a remaining count and a time-details section the user can open and close. Nothing is
 * kept between binds, so every bind sets all of these again.
 */
package com.zalletia.hobay.function.home.vouchercenter.manage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.ruffian.library.widget.RTextView

class VoucherCenterManageAdapter : RVAdapter<MyPublishCouponResp, VH>(R.layout.item_vouchercenter_manage) {
    override fun convert(helper: VH?, item: MyPublishCouponResp?) {
        bindCoupon(helper, item)
    }

    /**
     * If either the holder or the record is null, it returns without touching the row, so the row
     * keeps whatever the previous item set.
     */
    protected fun bindCoupon(holder: VH?, resp: MyPublishCouponResp?) {
        if (null == holder || null == resp) {
            return
        }

        // The clock is read once, so all the window comparisons below use the same instant.
        val s=System.currentTimeMillis()

        // Background reflects whether the coupon has ended, not yet started, or is running
        when {
            // Example: startTime 500 and endTime 1000. At now 1200 the coupon has ended, at 400 it
            // has not started, and at 700 it is running. Both comparisons are strict, so a now
            // equal to either bound counts as running.
            s>resp.endTime -> holder.setBackgroundRes(R.id.vBg, R.drawable.ic_vouchercenterme_ed)
            s<resp.startTime -> holder.setBackgroundRes(R.id.vBg, R.drawable.ic_vouchercenterme_prev)
            else -> holder.setBackgroundRes(R.id.vBg, R.drawable.ic_vouchercenterme_ing)
        }

        val tvTag =  holder.getView<RTextView>(R.id.tvTag)
        // Only scope 1 gets the first background, tag text and colour pair. Every other value,
        // including 0 or an unknown code, gets the second pair.
        if (resp.scope==1){
            holder.setBackgroundRes(R.id.ll1,R.drawable.ic_vouchercenterme_all)
            holder.setText(R.id.tvTag,"全店")
            holder.setTextColor(R.id.tvTag,mContext.resources.getColor(R.color.color_41aaec))
            tvTag.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
        }else{
            holder.setBackgroundRes(R.id.ll1,R.drawable.ic_vouchercenterme_point)
            holder.setText(R.id.tvTag,"指定")
            holder.setTextColor(R.id.tvTag,mContext.resources.getColor(R.color.color_60cd6a))
            tvTag.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dbf8db))
        }

        // For type 1 a fixed label replaces the price. Any other type shows the price through
        // TextFormatUtils.setIconAmount.
        if (resp.type==1L){
            holder.setText(R.id.tvAmount,"免费券")
        }else{
            TextFormatUtils.setIconAmount(resp.price, holder.getView<TextView>(R.id.tvAmount))
        }


        holder.setText(R.id.tvFull,"满${resp.needAmount}可用")
        // All three times use the same pattern. Both ranges start at startTime, but the receive
        // range ends at endTime and the use range ends at overTime.
        val startTime=DateUtils.formatTime(resp.startTime,"yyyy.MM.dd HH:mm")
        val endTime=DateUtils.formatTime(resp.endTime,"yyyy.MM.dd HH:mm")
        val overTime=DateUtils.formatTime(resp.overTime,"yyyy.MM.dd HH:mm")
        holder.setText(R.id.tvRecieveTime,"领取时间${startTime}-${endTime}")
        holder.setText(R.id.tvUseTime,"使用期限${startTime}-${overTime}")

        holder.setText(R.id.tvDesc,"每人可领${resp.eachNum}张")
        // The amount goes through the same formatter as the price, into the shop-receive field.
        TextFormatUtils.setIconAmount(resp.amount, holder.getView<TextView>(R.id.tvShopRecieve))

        // Remaining count, never shown below zero
        var userNum="0"
        // Example: num 10 and useNum 3 show 7/10. With num 10 and useNum 12, n is -2, so the text
        // stays "0" and the row shows 0/10.
        val n=resp.num-resp.useNum
        if(n>=0){
            userNum=n.toString()
        }

        // Only the remaining count is coloured hobay_red; the label and the "/num" part keep the
        // default colour.
        holder.setText(R.id.tvHasRecieve,
                SpanBuilder.with(mContext, "数量")
                        .append(userNum).setForegroundColor(mContext.resources.getColor(R.color.hobay_red))
                        .append("/"+resp.num)
                        .build())

        // These views are looked up on each bind and captured by the new listener, which replaces
        // the previous one.
        val ivSwitch=holder.getView<ImageView>(R.id.ivSwitch)
        val viewClick=holder.getView<View>(R.id.viewClick)
        val llShowTime=holder.getView<LinearLayout>(R.id.llShowTime)
        llShowTime.visibility=View.VISIBLE
        ivSwitch.setBackgroundResource(R.drawable.ic_voucher_manage_hide)
        // Toggles the time details and swaps the arrow icon
        viewClick.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Only GONE and VISIBLE are handled. If the section is INVISIBLE, a click changes
                // nothing. The hide icon shows while the section is open.
                when(llShowTime.visibility){
                    View.GONE->{
                        llShowTime.visibility=View.VISIBLE
                        ivSwitch.setBackgroundResource(R.drawable.ic_voucher_manage_hide)
                    }
                    View.VISIBLE->{
                        llShowTime.visibility=View.GONE
                        ivSwitch.setBackgroundResource(R.drawable.ic_voucher_manage_show)
                    }
                }

            }

        })
    }


}
