/*
 * Shows the sender's side of a transfer that still waits for the receiver to confirm. The screen
 * is filled once from the arguments Bundle, using the key and type constants on
 * TransferDetailFrag, and it binds no click actions.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

class UnconfirmedToFrag : BaseFragment() {
    override fun getLayoutResId() = R.layout.frag_un_confirmed_to

    override fun configViews() {
    }

    override fun initData() {
        val amountInt = arguments?.getDouble(TransferDetailFrag.TransferArgs.keyAmount) ?: 0.0
        val type = arguments?.getInt(TransferDetailFrag.TransferArgs.keyType) ?: -1
        // This holds the value stored under keyName, which goes into the waiting-for-confirmation
        // line; if the key is absent, the string template prints "null".
        val status        = arguments?.getString(TransferDetailFrag.TransferArgs.keyName)
        requireView().findViewById<TextView>(R.id.tv_name).text = "待${status}确认收款"
        requireView().findViewById<TextView>(R.id.tv_amount).text = TextFormatUtils.formatAmount(amountInt)
        // Bundle getLong returns 0 for a missing key, so a date is always written whenever
        // arguments exist.
        arguments?.getLong(TransferDetailFrag.TransferArgs.keyTime)?.also {
            requireView().findViewById<TextView>(R.id.tv_date).text = "转账时间: " + DateUtils.formatTime(
                it,
                "yyyy-MM-dd HH:mm"
            )
        }
        // A type that matches neither constant leaves tv_type unchanged.
        when (type) {
            TransferDetailFrag.TransferArgs.typeCoin -> {
                requireView().findViewById<TextView>(R.id.tv_type).text = "易贝转账"
            }
            TransferDetailFrag.TransferArgs.typeCash -> {
                //现金转账
                requireView().findViewById<TextView>(R.id.tv_type).text = "现金转账"
            }
        }
    }
}
