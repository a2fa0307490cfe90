/*
 * Row of a transfer received from the peer: the transfer card (TransferBubble) beside the peer's
 * avatar. Tapping the card reaches the chat screen through the base holder's ll_content click,
 * which opens the transfer detail.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.View
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder

class FromTransferHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    private val bubble by lazy { TransferBubble(context) }

    override fun getChild(): View = bubble.view

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val msg = list[pos - 1] as? TransferMsg ?: return
        if (!msg.canSee()) return
        bubble.bind(msg.realDate)
    }
}
