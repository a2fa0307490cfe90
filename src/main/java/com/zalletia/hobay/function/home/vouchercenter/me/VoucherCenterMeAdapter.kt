/*
 * Binds each CouponDetailResp to one row of the user's own coupon list. The adapter-wide type
 * first sets the row's action area through showRight. convert then fills in the scope label, the
 * countdown, the store line, the amounts, the validity dates and the CBP override. Because type is
 * fixed at construction, one adapter instance serves a single status.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.function.home.voucher.CouponType
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.ruffian.library.widget.RTextView

/**
 * type should be one of the CouponType.CouponTypeCodes values. Any other value leaves tvUse and
 * ivHasUsed as the layout or a recycled row last set them.
 */
class VoucherCenterMeAdapter(val type: Int) : RVAdapter<CouponDetailResp, VH>(R.layout.item_vouchercenter_me) {
    /**
     * A null holder or item binds nothing. showRight runs first, so every row has its action area
     * set before its text fields are filled.
     */
    override fun convert(helper: VH?, item: CouponDetailResp?) {
        if (helper == null || item == null) return
        showRight(helper, item, type)

        val tvCannotTrade: RTextView = helper.getView(R.id.tv_cannot_trade)
        // scope 1 gets the whole-store label with blue colours. Every other scope value, including
        // 0, gets the designated label with green colours.
        if (item.scope == 1) {
            helper.setText(R.id.tv_cannot_trade, "全店")
            helper.setTextColor(R.id.tv_cannot_trade, mContext.resources.getColor(R.color.color_41aaec))
            tvCannotTrade.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
        } else {
            helper.setText(R.id.tv_cannot_trade, "指定")
            helper.setTextColor(R.id.tv_cannot_trade, mContext.resources.getColor(R.color.color_60cd6a))
            tvCannotTrade.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dbf8db))
        }
        // 剩余时间
        val remainTime: Long = item.endTime - System.currentTimeMillis()
        if (remainTime >= 0) {
            helper.setVisible(R.id.tvLeftTime, true)
            // Only the first nonzero entry among divid[0], divid[1] and divid[2] is shown, with
            // the day, hour or minute suffix, plus one so a partly elapsed unit counts whole. If
            // divid[0] is 0 and divid[1] is 5, the label reads 6 hours.
            val divid: LongArray = DateUtils.splitMillis(remainTime)
            if (divid[0] > 0) {
                helper.setText(R.id.tvLeftTime, "剩余${divid[0] + 1}天")
            } else if (divid[1] > 0) {
                helper.setText(R.id.tvLeftTime, "剩余${divid[1] + 1}时")
            } else {
                helper.setText(R.id.tvLeftTime, "剩余${divid[2] + 1}分")
            }
        } else {
            helper.setVisible(R.id.tvLeftTime, false)
        }
        // A null storeName shows as empty brackets rather than the text null.
        helper.setText(R.id.tvStoreName, "限购[${item.storeName ?: ""}]店铺商品")
        TextFormatUtils.setIconAmount(item.amount, helper.getView(R.id.tvVoucher))
        helper.setText(R.id.tvFullReduce, "满${item.needAmount}可用")
        // The validity range runs from createTime to overTime, formatted as year.month.day.
        // endTime is used only for the countdown above.
        helper.setText(R.id.tvTime,
                "${DateUtils.formatTime(item.createTime, "yyyy.MM.dd")}-${DateUtils.formatTime(item.overTime, "yyyy.MM.dd")}")
        // CBP
        helper.setGone(R.id.tv_cannot_trade, !item.isAllCBP())
        if (item.isAllCBP()) {
            helper.setText(R.id.tvStoreName, R.string.coupon_all_cbp)
        }
    }

    /**
     * Only UNUSED shows tvUse and registers it for item-child clicks, so the use action can fire
     * for unused coupons alone. USED and EXPIRED hide tvUse and show ivHasUsed with a different
     * stamp drawable.
     */
    fun showRight(helper: VH, item: CouponDetailResp, type: Int) {
        when (type) {
            CouponType.CouponTypeCodes.UNUSED -> {
                // 未使用
                helper.setVisible(R.id.tvUse, true)
                helper.setVisible(R.id.ivHasUsed, false)
                helper.addOnClickListener(R.id.tvUse)
            }
            CouponType.CouponTypeCodes.USED -> {
                // 已完毕
                helper.setVisible(R.id.tvUse, false)
                helper.setVisible(R.id.ivHasUsed, true)
                helper.setBackgroundRes(R.id.ivHasUsed, R.drawable.ic_vouchercenter_isused)
            }
            CouponType.CouponTypeCodes.EXPIRED -> {
                // 已过期
                helper.setVisible(R.id.tvUse, false)
                helper.setVisible(R.id.ivHasUsed, true)
                helper.setBackgroundRes(R.id.ivHasUsed, R.drawable.ic_vouchercenter_isovertimer)
            }
        }
    }
}
