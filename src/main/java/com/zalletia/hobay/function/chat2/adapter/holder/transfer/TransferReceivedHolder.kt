/*
 * Renders a chat row for a transfer that was received. create inflates the row and adds a layout
 * listener that adjusts its width. onBind then picks the tip wording by whether the message is the
 * user's own, and passes taps on the content text to the child-click callback.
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
import com.zalletia.hobay.utils.getDp
import io.reactivex.disposables.Disposable

/**
 * 收到转账
 */
class TransferReceivedHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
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
        // The list is read one position behind the adapter, so pos must run from 1 to list.size.
        // For example, pos 3 binds list[2], and pos 0 throws.
        val bean = list[pos - 1]
        if (bean.self()) {
            tips.text = "你领取了对方的"
        } else {
            tips.text = "对方领取了你的"
        }
        tvContent.text = "转账"
        // The callback gets the adapter position, not the list index. Each bind replaces the
        // listener, so a recycled row reports only its latest message.
        tvContent.setOnClickListener {
            onItemChildClick(it, bean, pos)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TransferReceivedHolder {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hong_bao_received, parent, false)
            // Once laid out, replace a match_parent width with the parent's measured width
            rootView.viewTreeObserver.addOnGlobalLayoutListener {
                // This runs on every layout pass. Before attachment, parent is null and the width
                // stays 0, so nothing changes. Once a 1080 px parent sets the width to 1080, it is
                // no longer -1, so later passes skip the resize.
                val parent = rootView.parent as? View
                val parentWidth = parent?.measuredWidth ?: 0
                if (parentWidth > 0 && rootView.layoutParams != null && rootView.layoutParams.width == -1
                ) {
                    rootView.layoutParams = rootView.layoutParams?.apply { width = parentWidth }
                        ?: ViewGroup.MarginLayoutParams(parentWidth, -2).apply {
                            topMargin = getDp(5)
                            bottomMargin = getDp(5)
                        }
                }
            }
            return TransferReceivedHolder(rootView)
        }
    }
}
