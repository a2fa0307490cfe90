/*
 * Shows a notice that a red packet was claimed, in a RecyclerView row whose width is pinned after
 * layout. create inflates the row and registers a global layout listener. init stores the
 * ChatAdapter. onBind reads the message one slot before the adapter position, picks the tip
 * wording by whether the message is the user's own, and wires the content text to the child-click
 * callback.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.utils.dp

import io.reactivex.disposables.Disposable

class HongBaoReceivedHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHolder<BaseMsg> {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = HongBaoReceivedHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hong_bao_received, parent, false).apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Pin a match-parent item to the measured width of its parent
                    val measuredWidth = (this@apply.parent as? View)?.measuredWidth ?: 0
                    // The listener stays registered and runs on every layout pass. Once width has
                    // been replaced by a pixel value, this test fails, so the width is fixed only
                    // once. A parent that is not yet measured gives 0, and the check is retried on
                    // a later pass.
                    if (measuredWidth > 0 && this@apply.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        this@apply.layoutParams = this@apply.layoutParams?.apply {
                            width = measuredWidth
                        } ?: ViewGroup.MarginLayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = 5.dp
                            bottomMargin = 5.dp
                        }
                    }
                }
            })
        })
    }

    override var onAddDisposable: ((Disposable) -> Unit)? = null

    private val TAG = "HongBaoReceivedHolder"

    val tips = itemView.findViewById<TextView>(R.id.tvTips)
    val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
    var adapter: ChatAdapter? = null

    override fun init(chatAdapter: ChatAdapter) {
        this.adapter = chatAdapter
    }

    override fun onBind(pos: Int, list: List<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        Logger.d("width: ${itemView.measuredWidth}")
        itemView.setOnClickListener {
            Logger.d("width: ${itemView.measuredWidth}")
        }
        // The list index is pos minus one, so pos must be at least 1. For example, pos 3 binds
        // list[2] and reports index 2 to onItemChildClick.
        val msg = list[pos - 1]
        // self() chooses between the two tip strings; tvContent gets the same text either way.
        if (msg.self()) {
            tips.text = "你领取了对方的"
        } else {
            tips.text = "对方领取了你的"
        }
        tvContent.text = "红包"
        // Only the content text forwards to onItemChildClick; the row-wide listener set above
        // never calls onItemClick.
        tvContent.setOnClickListener {
            onItemChildClick(it, msg, pos - 1)
        }
    }
}
