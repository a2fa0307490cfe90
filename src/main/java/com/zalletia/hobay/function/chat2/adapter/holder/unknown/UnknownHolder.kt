/*
 * Row of a message no other holder can show (a type this version does not know): the base
 * holder replaces it by the message's tip, which asks the user to upgrade; the bubble is a plain
 * text with the same tip.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.unknown

import android.view.View
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.TextHolderHelper

class UnknownHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    private val tv: TextView by lazy { TextHolderHelper.createTv(context) }

    override fun getChild(): View = tv

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        tv.text = list[pos - 1].canNotSeeTip()
    }
}
