/*
 * Renders a chat row for a returned transfer, inflating the same layout that the received-transfer
 * row uses. onBind chooses the tip text by whether the message is the user's own, and forwards
 * taps on the content text with the adapter position.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import io.reactivex.disposables.Disposable

/**
 * 退回转账
 */
class TransferReturnedHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    IHolder<BaseMsg> {
    override var onAddDisposable: ((Disposable) -> Unit)? = null

    override fun init(chatAdapter: ChatAdapter) {
    }

    val tips = itemView.findViewById<TextView>(R.id.tips)
    val tvContent = itemView.findViewById<TextView>(R.id.tvContent)

    override fun onBind(
        pos: Int,
        list: List<BaseMsg>,
        onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit

    ) {
        // Indexing is offset by one from the adapter position, so pos 0 would throw; pos 1 binds
        // the first message.
        val bean = list[pos - 1]
        if (bean.self()) {
            tips.text = "您退回了对方的"
        } else {
            tips.text = "对方退回了您的"
        }
        tvContent.text = "转账"
        tvContent.setOnClickListener {
            onItemChildClick(it, bean, pos)
        }

    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TransferReturnedHolder {
            // Unlike the received-transfer row, no layout listener is added here, so the inflated
            // width is kept as it is.
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hong_bao_received, parent, false)
            return TransferReturnedHolder(rootView)
        }
    }
}
