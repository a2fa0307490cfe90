/*
 * Shows an incoming voice message as a chat bubble holding a duration label and a speaker icon.
 * The bubble and its two views are built lazily when first used. onBind lets the base holder bind
 * first, then looks up the message and wires the bubble's click to the child-click callback. It
 * sizes the bubble from the sound's duration and either starts the icon's frame animation or
 * resets it, depending on playback state. Messages with status SendSucc also start a download
 * whose result goes to downloadCallback.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.fromvoice

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.utils.getDp
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMSoundElem

class FromVoiceHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    override fun getChild(): LinearLayout = childView

    val tv: TextView by lazy {
        VoiceHolderHelper.createTv(context).apply {
            setTextColor(ContextCompat.getColor(this@FromVoiceHolder.context, R.color.color_666666))
        }
    }

    val iv: ImageView by lazy {
        VoiceHolderHelper.createIv(context).apply {
            setBackgroundResource(R.drawable.left_voice)
        }
    }

    /**
     * Reading childView also builds tv and iv, and adds them in that order, so the label sits
     * before the icon.
     */
    val childView: LinearLayout by lazy {
        VoiceHolderHelper.createChild(context).apply {
            setPadding(getDp(25), getDp(12), getDp(20), getDp(12))
            setBackgroundResource(R.drawable.shape_msg_text_left)

            addView(tv)
            addView(iv)
        }
    }


    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit, onItemChildClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // the message list is indexed one behind the adapter position
        val voiceMsg = list[pos - 1] as? VoiceMsg
        // Set before the canSee check, so a hidden message still responds to clicks; if the cast
        // failed, clicks do nothing.
        childView.setOnClickListener {
            voiceMsg?.run {
                onItemChildClick(childView, this, pos)
            }
        }
        voiceMsg?.run {
            // Because run is inline, this return leaves onBind entirely, skipping sizing,
            // animation and download.
            if (!canSee()) {
                return
            }
            // Assumes the first element is a sound element; any other element type makes this cast
            // throw.
            val timElem = message.getElement(0) as TIMSoundElem
            tv.text = "${timElem.duration}`"
            val width = VoiceHolderHelper.getWidth(timElem.duration, maxWidth())
            val params = childView.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = width
            childView.layoutParams = params
            val isPlaying = isPlaying()
            if (isPlaying) {
                val background = iv.background as? AnimationDrawable
                background?.start()
            } else {
                // Clearing first makes the next call load a fresh drawable instead of skipping a
                // repeated resource id, so a recycled view drops any running animation.
                iv.background = null
                iv.setBackgroundResource(R.drawable.left_voice)
            }
            Logger.d("FromVoiceHolder -> $isPlaying")
            if (message.status() == TIMMessageStatus.SendSucc) {
                downLoad({ downloadCallback?.invoke(it) }, null)
            }
        }
    }
}
