/*
 * Rows of the business tab's message list: one per chat session (or, when the tab picks a shop,
 * one per shop), with the peer's avatar and name, the summary and time of the last message and the
 * unread count.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.function.chat2.adapter.holder.BaseMsgHolder
import com.zalletia.hobay.utils.image.ImageLoader

class SessionAdapter : RVAdapter<SessionAdapter.Session, VH>(R.layout.social_item_session) {

    /** One row: peer is the other user's id; time in milliseconds, 0 for none. */
    class Session(val peer: String, var summary: CharSequence, var time: Long, var unread: Long) {
        var name: String? = null
        var avatar: String? = null
    }

    override fun convert(helper: VH?, item: Session?) {
        helper ?: return
        item ?: return
        helper.setText(R.id.tv_session_name, if (TextUtils.isEmpty(item.name)) item.peer else item.name)
        helper.setText(R.id.tv_session_msg, item.summary)
        helper.setText(R.id.tv_session_time, if (item.time > 0) BaseMsgHolder.formatTime(item.time) else "")
        val unread = helper.getView<TextView>(R.id.tv_session_unread)
        if (item.unread > 0) {
            unread.visibility = View.VISIBLE
            unread.text = if (item.unread > 99) "99+" else item.unread.toString()
        } else {
            unread.visibility = View.GONE
        }
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_session_head), item.avatar)
    }
}
