/*
 * Common part of the rows of received messages (item_msg_from_base): after the base binding it
 * shows the peer's avatar and nickname, which the chat screen gave the adapter.
 */
package com.zalletia.hobay.function.chat2.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.utils.image.ImageLoader

abstract class BaseFromMsgHolder(itemView: View) : BaseMsgHolder(itemView) {

    private val tvName: TextView? = itemView.findViewById(R.id.tv_name)

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        if (!list[pos - 1].canSee()) {
            tvName?.visibility = View.GONE
            return
        }
        tvName?.visibility = View.VISIBLE
        tvName?.text = adapter?.nick ?: ""
        ImageLoader.load(avatarView as ImageView, adapter?.header)
    }
}
