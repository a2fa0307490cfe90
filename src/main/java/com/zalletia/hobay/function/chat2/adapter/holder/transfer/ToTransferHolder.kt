/*
 * Row of a transfer the user sent: the transfer card (TransferBubble) beside the user's own
 * avatar, with the send status of BaseToMsgHolder.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.View
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder

class ToTransferHolder(itemView: View) : BaseToMsgHolder(itemView) {

    private val bubble by lazy { TransferBubble(context) }

    override fun getChild(): View = bubble.view

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val msg = list[pos - 1] as? TransferMsg ?: return
        if (!msg.canSee()) return
        bubble.bind(msg.realDate)
    }
}
