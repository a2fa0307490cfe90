/*
 * Shows an incoming transfer. configViews fills the amount, transfer time and type from the
 * arguments bundle, read with the TransferDetailFrag.TransferArgs keys, and points the check
 * button at a screen chosen by that type. initData then asks the parent TransferDetailFrag's
 * presenter for the flow entry of status 4 and writes its time into the receive-time label when
 * the callback returns.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment
import com.zalletia.hobay.function.me.assets.cash.CashFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 转进
 */
class ReceivedFromFrag : BaseFragment() {
    /**
     * payType falls back to -1 and createTime to null only when there are no arguments at all; a
     * bundle that lacks a key gives 0 from getDouble, getInt and getLong instead.
     */
    override fun configViews() {
        //收款金额
        val payAmount = arguments?.getDouble(TransferDetailFrag.TransferArgs.payAmountKey()) ?: 0.0
        //类型
        val payType = arguments?.getInt(TransferDetailFrag.TransferArgs.payTypeKey()) ?: -1
        //转账时间
        val createTime = arguments?.getLong(TransferDetailFrag.TransferArgs.createTimeKey())
        requireView().findViewById<TextView>(R.id.tv_amount).text =
            TextFormatUtils.formatAmount(payAmount)
        if (createTime != null) {
            requireView().findViewById<TextView>(R.id.tv_date).text =
                "转账时间: ${DateUtils.formatTime(createTime, "yyyy-MM-dd HH:mm")}"
        }
        // A payType matching neither constant leaves the type label as the layout sets it, and the
        // check button gets no click listener.
        if (payType == TransferDetailFrag.TransferArgs.cashType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "易贝转账"
            requireView().findViewById<TextView>(R.id.tv_check).setOnClickListener {
                CBPSurplusFragment.start(activity2)
                // The hosting activity is finished right after the next screen is started.
                finishActivity()
            }
        } else if (payType == TransferDetailFrag.TransferArgs.cbpType()) {
            requireView().findViewById<TextView>(R.id.tv_type).text = "现金转账"
            requireView().findViewById<TextView>(R.id.tv_check).setOnClickListener {
                openFragment(getString(R.string.cash), CashFragment::class.java)
                finishActivity()
            }
        }
    }

    /**
     * The query is skipped when the parent is not a TransferDetailFrag or has no presenter, and a
     * null result leaves the label untouched.
     */
    override fun initData() {
        (parentFragment as? TransferDetailFrag)?.presenter?.queryOrderFlow(4) {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_return_time).text =
                    "收款时间: ${DateUtils.formatTime(it.createTime, "yyyy-MM-dd HH:mm")}"
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_chat_transfer_received_from
    }
}
