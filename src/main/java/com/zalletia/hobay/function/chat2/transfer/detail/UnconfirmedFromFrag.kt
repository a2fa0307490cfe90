/*
 * Shows the details of a transfer that is still waiting for confirmation, and sends its two
 * actions back to the parent fragment. initData reads the amount, type and time from the arguments
 * Bundle, using keys defined on TransferDetailFrag. It fills the text views with these values,
 * then wires the confirm button and the return text to the presenter of the parent
 * TransferDetailFrag.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

class UnconfirmedFromFrag : BaseFragment() {
    override fun getLayoutResId() = R.layout.frag_un_confirmed_from

    override fun configViews() {
    }

    override fun initData() {
        val amountInt = arguments?.getDouble(TransferDetailFrag.TransferArgs.keyAmount) ?: 0.0
        // A missing type falls back to -1, which matches neither branch below, so tv_type keeps
        // the text from its layout.
        val type = arguments?.getInt(TransferDetailFrag.TransferArgs.keyType) ?: -1
        requireView().findViewById<TextView>(R.id.tv_amount).text = TextFormatUtils.formatAmount(amountInt)
        // Bundle getLong returns 0 for a missing key, so the date line is skipped only when
        // arguments itself is null.
        arguments?.getLong(TransferDetailFrag.TransferArgs.keyTime)?.also {
            requireView().findViewById<TextView>(R.id.tv_date).text = "转账时间: " + DateUtils.formatTime(
                it,
                "yyyy-MM-dd HH:mm"
            )
        }
        when (type) {
            TransferDetailFrag.TransferArgs.typeCoin -> {
                requireView().findViewById<TextView>(R.id.tv_type).text = "易贝转账"
            }
            TransferDetailFrag.TransferArgs.typeCash -> {
                //现金转账
                requireView().findViewById<TextView>(R.id.tv_type).text = "现金转账"
            }
        }

        // Both listeners do nothing unless the parent fragment is a TransferDetailFrag with a
        // non-null presenter.
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            (parentFragment as? TransferDetailFrag)?.presenter?.recieveTransfer()
        }
        requireView().findViewById<TextView>(R.id.tv_return).setOnClickListener {
            (parentFragment as? TransferDetailFrag)?.presenter?.refundTransfer()
        }
    }
}
