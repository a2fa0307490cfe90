/*
 * Shows an outgoing voice message as a right-side bubble that holds a duration label and a voice
 * icon. The three views are built lazily through VoiceHolderHelper the first time they are read,
 * so each holder builds them only once. onBind then works out the bubble width from the clip
 * duration and sets the icon to animate or rest based on the message's playing flag. Once a
 * message has been sent, it also starts the message download.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.fromvoice

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.utils.getDp
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMSoundElem

//这是右边的
class ToVoiceHolder(itemView: View) : BaseToMsgHolder(itemView) {

    override fun getChild(): LinearLayout = childView

    val tv by lazy {
        VoiceHolderHelper.createTv(context).apply { setTextColor(Color.WHITE) }
    }

    val iv by lazy {
        VoiceHolderHelper.createIv(context).apply { setBackgroundResource(R.drawable.right_voice) }
    }

    /**
     * Reading this value also builds tv and iv, because they are added to the bubble here.
     */
    val childView: LinearLayout by lazy {
        VoiceHolderHelper.createChild(context).apply {
            setPadding(getDp(25), getDp(12), getDp(20), getDp(12))
            setBackgroundResource(R.drawable.shape_msg_text_right)
            addView(tv)
            addView(iv)
        }
    }

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (view: View, item: BaseMsg, pos: Int) -> Unit,
        onItemChildClick: (view: View, item: BaseMsg, pos: Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The list index is one less than pos. If the item is not a VoiceMsg, msg is null, clicks
        // do nothing and binding stops.
        val msg = list[pos - 1] as? VoiceMsg
        // The listener is set before the canSee check, so hidden messages still handle clicks. The
        // callback gets the raw pos, not pos - 1.
        childView.setOnClickListener {
            msg?.let {
                onItemChildClick(childView, it, pos)
            }
        }
        msg?.let {
            if (!it.canSee()) {
                return
            }
            // The first element must be a TIMSoundElem, because this unchecked cast throws
            // otherwise.
            val element = it.message.getElement(0) as TIMSoundElem

            tv.text = element.duration.toString() + "`"
            val width = VoiceHolderHelper.getWidth(element.duration, super.maxWidth())
            // The existing params are reused when present, and only their width is changed.
            childView.layoutParams = childView.layoutParams?.apply { this.width = width }
                ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            val playing = it.isPlaying()
            if (playing) {
                (iv.background as? AnimationDrawable)?.start()
            } else {
                // A recycled holder may still be animating, so the background is set again to show
                // the still icon.
                iv.background = null
                iv.setBackgroundResource(R.drawable.right_voice)
            }

            Logger.d("ToVoiceHolder -> " + playing)

            // The download runs only after a successful send, and its result goes to the subscribe
            // callback if one is set.
            if (it.message.status() == TIMMessageStatus.SendSucc){
                it.downLoad({
                    getSubscribeCallback()?.invoke(it)
                }, null)
            }

        }
    }

}
