/*
 * Row of a red packet the user sent: the red packet card (HongBaoBubble) beside the user's own
 * avatar, with the send status of BaseToMsgHolder.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.view.View
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder

class ToHongBaoHolder(itemView: View) : BaseToMsgHolder(itemView) {

    private val bubble by lazy { HongBaoBubble(context) }

    override fun getChild(): View = bubble.view

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val msg = list[pos - 1] as? HongBaoMsg ?: return
        if (!msg.canSee()) return
        bubble.bind(msg.realDate)
    }
}
