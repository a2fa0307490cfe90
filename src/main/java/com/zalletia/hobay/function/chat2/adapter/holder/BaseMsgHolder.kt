/*
 * Common part of the message rows built on item_msg_to_base / item_msg_from_base. The subclass
 * supplies the bubble (getChild), which is put into ll_content on the first bind. onBind shows the
 * message time above the row when it is the first message or more than five minutes after the one
 * before, replaces a message that cannot be shown by its tip text, and reports taps on the bubble
 * (ll_content) and on the avatar (ll_avatar) to onItemChildClick with the message and position.
 * Sizes for the subclasses: the screen width, and the widest a bubble may be beside the avatars.
 */
package com.zalletia.hobay.function.chat2.adapter.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.utils.getDp
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseMsgHolder(val contentView: View) : RecyclerView.ViewHolder(contentView), IHolder<BaseMsg> {

    val context: Context = contentView.context

    /** The container the bubble is put in. */
    val parentView: ViewGroup = contentView.findViewById(R.id.ll_content)

    val avatarView: View = contentView.findViewById(R.id.iv_avatar)

    private val avatarBox: View? = contentView.findViewById(R.id.ll_avatar)

    private val tvTime: TextView? = contentView.findViewById(R.id.tv_time)

    private val progressBox: View? = contentView.findViewById(R.id.fl_progress)

    var adapter: ChatAdapter? = null

    override var onAddDisposable: ((Disposable) -> Unit)? = null

    /** Where a voice download started by this row hands its subscription. */
    val downloadCallback: ((Disposable) -> Unit)?
        get() = onAddDisposable

    fun getSubscribeCallback(): ((Disposable) -> Unit)? = onAddDisposable

    abstract fun getChild(): View

    override fun init(chatAdapter: ChatAdapter) {
        adapter = chatAdapter
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        val child = getChild()
        if (child.parent == null) {
            parentView.addView(child)
        }
        val msg = list[pos - 1]
        (parentView as? LinearLayout)?.gravity = if (msg.self()) Gravity.END else Gravity.START

        if (!msg.canSee()) {
            // Only the tip stays: "message revoked", "unknown message" ...
            setVisible(tvTime, true)
            tvTime?.text = msg.canNotSeeTip()
            setVisible(parentView, false)
            setVisible(avatarBox, false)
            setVisible(progressBox, false)
            parentView.setOnClickListener(null)
            avatarBox?.setOnClickListener(null)
            return
        }
        setVisible(parentView, true)
        setVisible(avatarBox, true)

        val time = msg.message.timestamp()
        val before = if (pos >= 2) list[pos - 2] else null
        if (time > 0 && (before == null || time - before.message.timestamp() > SHOW_TIME_GAP)) {
            setVisible(tvTime, true)
            tvTime?.text = formatTime(time * 1000)
        } else {
            setVisible(tvTime, false)
        }

        parentView.setOnClickListener { onItemChildClick(it, msg, pos) }
        avatarBox?.setOnClickListener { onItemChildClick(it, msg, pos) }
    }

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    /** The screen width less the avatar columns on both sides. */
    fun getMaxContentWidth(): Int = getScreenWidth() - 2 * getDp(64)

    fun maxWidth(): Int = getMaxContentWidth()

    /** The screen the row is shown in, so that work started for the row ends with it. */
    fun getScope(): LifecycleOwner? = context as? LifecycleOwner

    fun getLifecycleOwner(): LifecycleOwner? = getScope()

    private fun setVisible(view: View?, visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        if (view != null && view.visibility != v) view.visibility = v
    }

    companion object {
        /** Seconds between two messages above which the second shows its time. */
        const val SHOW_TIME_GAP = 5 * 60L

        @JvmStatic
        fun formatTime(millis: Long): String {
            val now = Calendar.getInstance()
            val then = Calendar.getInstance().apply { timeInMillis = millis }
            val pattern = if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                "HH:mm"
            } else {
                "yyyy-MM-dd HH:mm"
            }
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
        }
    }
}
