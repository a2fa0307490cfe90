/*
 * Shows a transfer that was sent back. configViews fills the refunded amount, original transfer
 * time and transfer type from the arguments. initData requests the flow entry of status 5 from the
 * parent TransferDetailFrag's presenter to show when the refund happened.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 已退还
 */
class ReturnedFrag : BaseFragment() {
    /**
     * payType is -1 and createTime null only when there are no arguments; a bundle missing either
     * key yields 0 for it.
     */
    override fun configViews() {
        //退还金额
        val payAmount = arguments?.getDouble(TransferDetailFrag.TransferArgs.payAmountKey()) ?: 0.0
        //类型
        val payType = arguments?.getInt(TransferDetailFrag.TransferArgs.payTypeKey()) ?: -1
        //交易金额
        requireView().findViewById<TextView>(R.id.tv_amount).text =
            TextFormatUtils.formatAmount(payAmount)
        //转账时间
        val createTime = arguments?.getLong(TransferDetailFrag.TransferArgs.createTimeKey())
        if (createTime != null) {
            requireView().findViewById<TextView>(R.id.tv_date).text =
                "转账时间: ${DateUtils.formatTime(createTime, "yyyy-MM-dd HH:mm")}"
        }
        // Unlike ReceivedFromFrag, no check button is wired here, and an unmatched payType leaves
        // the label unchanged.
        if (payType == TransferDetailFrag.TransferArgs.cashType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "易贝转账"
        } else if (payType == TransferDetailFrag.TransferArgs.cbpType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "现金转账"
        }
    }

    override fun initData() {
        (parentFragment as? TransferDetailFrag)?.presenter?.queryOrderFlow(5) {
            // A null flow entry, or a parent that is not a TransferDetailFrag, leaves the
            // return-time label as laid out.
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_return_time).text =
                    "退还时间: ${DateUtils.formatTime(it.createTime, "yyyy-MM-dd HH:mm")}"
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_chat_transfer_returned
    }
}
