/*
 * Adds a send-status indicator and the current user's avatar to BaseMsgHolder's binding for
 * outgoing messages. onBind first runs the superclass binding, then reads the message status: it
 * shows a spinner while sending, an error icon after a failed send, and hides the whole frame
 * otherwise. The error icon routes taps to onItemChildClick with the same message and position.
 */
package com.zalletia.hobay.function.chat2.adapter.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.tencent.imsdk.TIMMessageStatus

abstract class BaseToMsgHolder(contentView: View) : BaseMsgHolder(contentView) {

    private val flPb: FrameLayout = contentView.findViewById<FrameLayout>(R.id.fl_progress)!!

    private val pb = flPb.findViewById<ProgressBar>(R.id.progress_bar)

    private val ivError: ImageView = flPb.findViewById<ImageView>(R.id.iv_error)!!

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)

        //不能看见的就不显示了
        val msg = list[pos - 1]
        // The message is read at list[pos - 1], so pos 1 maps to index 0 and pos must be at least
        // 1; a hidden message returns here before the status, the click listener and the avatar
        // are set.
        if(!msg.canSee()) return

        when (msg.message.status()) {
            TIMMessageStatus.Sending -> {
                // Each visibility write is guarded, so it only happens when the value actually
                // changes.
                if (flPb.visibility != View.VISIBLE) flPb.visibility = View.VISIBLE
                if (ivError.visibility != View.GONE) ivError.visibility = View.GONE
                if (pb.visibility != View.VISIBLE) pb.visibility = View.VISIBLE
            }
            TIMMessageStatus.SendFail -> {
                if (flPb.visibility != View.VISIBLE) flPb.visibility = View.VISIBLE
                if (ivError.visibility != View.VISIBLE) ivError.visibility = View.VISIBLE
                if (pb.visibility != View.GONE) pb.visibility = View.GONE
            }
            TIMMessageStatus.SendSucc, TIMMessageStatus.LocalImported -> {
                if (flPb.visibility != View.GONE) flPb.visibility = View.GONE
            }
            else -> if (flPb.visibility != View.GONE) flPb.visibility = View.GONE
        }

        //点击错误图标交给 onItemChildClick 处理
        ivError.setOnClickListener { onItemChildClick(it, msg, pos) }

        //加载当前用户的头像
        ImageLoader.load(avatarView as ImageView, UserInfoUtils.getInstance().avatar)
    }

}
