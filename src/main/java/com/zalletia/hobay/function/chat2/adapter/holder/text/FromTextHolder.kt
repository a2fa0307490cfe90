/*
 * Shows a received text message in a padded left-bubble TextView built by TextHolderHelper. onBind
 * takes the TextMsg at pos - 1, sets the text either at once or through getTextAsync, and uses the
 * view's tag as the msgId of the message the view currently shows. Async results are written only
 * while that tag still matches, so a recycled view keeps the text of its new message. Taps go to
 * onItemChildClick and long presses copy the displayed text.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.getDp

class FromTextHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    /**
     * Built on first use, so getChild and onBind share one TextView for the holder's life.
     */
    val tv: TextView by lazy {
        TextHolderHelper.createTv(context).apply {
            setPadding(getDp(20), getDp(12), getDp(25), getDp(12))
            setBackgroundResource(R.drawable.shape_msg_text_left)
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    override fun getChild(): TextView = tv

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (view: View, item: BaseMsg, pos: Int) -> Unit,
        onItemChildClick: (view: View, item: BaseMsg, pos: Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val baseMsg = list[pos - 1]
        val msg = baseMsg as? TextMsg
        with(tv) {
            // Set before the null check, so each bind replaces the old listener; a tap on a
            // non-TextMsg does nothing.
            setOnClickListener { msg?.let { onItemChildClick(tv, msg, pos) } }
        }
        if (msg != null) {
            if (!msg.canSee()) {
                return
            }
            // The tag is what the async callbacks compare against to tell whether the view was
            // rebound meanwhile.
            tv.tag = msg.message.msgId
            if (msg.toManyElement()) {
                // A null or non-String msgId ends the bind here, before any async load starts.
                val finalTag = tv.tag as? String ?: return
                // Skip reloading while an async load for the same message is in progress
                if (msg.isAsyncHandle() && TextUtils.equals(finalTag, msg.message.msgId)) {
                    return
                }

                // Both callbacks change the text only when the tag still equals this message's
                // msgId; a null tag gets a single space.
                msg.getTextAsync(context, success = {
                    (tv.tag as? String).let { s: String? ->
                        if (s == null) {
                            tv.text = " "
                        } else {
                            if (TextUtils.equals(s, msg.message.msgId)) {
                                tv.text = it
                            }
                        }
                    }
                }, fail = {
                    (tv.tag as? String).let { s: String? ->
                        if (s == null) {
                            tv.text = " "
                        } else {
                            if (TextUtils.equals(
                                    s,
                                    msg.message.msgId
                                )
                            ) {
                                // A failed load for the current message leaves the bubble empty.
                                tv.text = ""
                            }
                        }
                    }
                }, scope = getScope())
            } else {
                tv.text = msg.getTextSync(context)
            }
            tv.setOnLongClickListener {
                ProductTitleFormatter.copyText(
                    context,
                    tv.text.toString()
                )
                // Returning false leaves the long press unconsumed after copying.
                false
            }
        }
    }
}
