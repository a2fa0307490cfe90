/*
 * Renders an outgoing text chat message as a white-text bubble, which the base holder places
 * through getChild. On each bind it looks up the message, wires the click and long-click
 * listeners, and fills the text either directly or through an asynchronous load. The view's tag
 * holds the bound message id so that a late async result cannot overwrite a row that has been
 * recycled for another message.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.getDp

class ToTextHolder(itemView: View) : BaseToMsgHolder(itemView) {

    /**
     * Created on first access and reused across binds, so the styling runs once per holder.
     */
    val tv: TextView by lazy {
        TextHolderHelper.createTv(context).apply {
            setBackgroundResource(R.drawable.shape_msg_text_right)
            setPadding(25.getDp(), 12.getDp(), 20.getDp(), 12.getDp())
            setTextColor(Color.WHITE)
        }
    }

    override fun getChild(): TextView {
        return this.tv
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit, onItemChildClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val position = pos
        // The message is read at pos - 1, so pos 1 maps to list index 0. A non-text item yields
        // null and stops the bind right after the click listener is set.
        val msg = list[position - 1] as? TextMsg
        // Set before the early returns, so a recycled view always replaces the previous message's
        // listener.
        tv.setOnClickListener {
            if (msg != null) {
                onItemChildClick.invoke(tv, msg, position)
            }
        }

        if (msg == null) return
        if (!msg.canSee()) {
            return
        }
        // The tag records which message this view currently shows, and the async callbacks compare
        // against it.
        tv.tag = msg.message.msgId
        if (msg.toManyElement()) {
            val tag = tv.tag as? String
            if (tag == null) {
                return
            }

            if (msg.isAsyncHandle() && TextUtils.equals(tag, msg.message.msgId)) {
                return
            }

            // Only update the text if the view is still bound to this message
            msg.getTextAsync(context, {
                val currTag = tv.tag as? String
                if (currTag == null) {
                    tv.text = " "
                } else if (TextUtils.equals(currTag, msg.message.msgId)) {
                    tv.text = it
                }
            }, {
                // On failure, text still bound to this message is cleared, and a missing tag
                // leaves a single space.
                val currTag = tv.tag as? String
                if (currTag == null) {
                    tv.text = " "
                } else if (TextUtils.equals(currTag, msg.message.msgId)) {
                    tv.text = ""
                }
            }, getLifecycleOwner())
        } else {
            tv.text = msg.getTextSync(context)
        }
        // Copies the current text, then returns false so the long click is not consumed.
        tv.setOnLongClickListener {
            ProductTitleFormatter.copyText(context, tv.text.toString())
            false
        }
    }

}
