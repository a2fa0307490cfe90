/*
 * Shows a completed outgoing transfer that the other side has received. configViews writes the
 * payee name, amount, transfer time and credited account from the arguments. initData fills in the
 * receive time from the presenter's flow entry for status 4, delivered through a callback.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 已收款（转出）
 */
class ReceivedToFrag : BaseFragment() {
    /**
     * The argument defaults apply only when arguments is null; a key missing from the bundle reads
     * as 0.
     */
    override fun configViews() {
        //收款金额
        val payAmount = arguments?.getDouble(TransferDetailFrag.TransferArgs.payAmountKey()) ?: 0.0
        //类型
        val payType = arguments?.getInt(TransferDetailFrag.TransferArgs.payTypeKey()) ?: -1
        //卖家名字
        val sellerName = arguments?.getString(TransferDetailFrag.TransferArgs.sellerNameKey())
        requireView().findViewById<TextView>(R.id.tv_name).text = "${sellerName}已收款"
        requireView().findViewById<TextView>(R.id.tv_amount).text =
            TextFormatUtils.formatAmount(payAmount)
        //转账时间
        val createTime = arguments?.getLong(TransferDetailFrag.TransferArgs.createTimeKey())
        if (createTime != null) {
            requireView().findViewById<TextView>(R.id.tv_date).text =
                "转账时间: ${DateUtils.formatTime(createTime, "yyyy-MM-dd HH:mm")}"
        }
        // Any other payType leaves the credited-account label as the layout sets it.
        if (payType == TransferDetailFrag.TransferArgs.cashType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "已存入对方易贝账户"
        } else if (payType == TransferDetailFrag.TransferArgs.cbpType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "已存入对方现金账户"
        }
    }

    /**
     * Uses the same status 4 lookup as ReceivedFromFrag, and it is skipped when the parent is not
     * a TransferDetailFrag or has no presenter.
     */
    override fun initData() {
        (parentFragment as? TransferDetailFrag)?.presenter?.queryOrderFlow(4) {
            // A null flow entry changes nothing, so the receive-time label keeps its layout text.
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_return_time).text = "收款时间: ${
                    DateUtils.formatTime(it.createTime, "yyyy-MM-dd HH:mm")
                }"
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_chat_transfer_received_to
    }
}
