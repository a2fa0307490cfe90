/*
 * Shows a chat message list in a RecyclerView, with one extra load-more row fixed at adapter
 * position 0 above every message in mDate. ViewHolderFactory builds the message rows, and they are
 * bound through IHolder, which also gets this adapter and a hook that passes Rx disposables on to
 * onAddDisposable. The load-more row follows the state held in loadStatus: binding it in LOAD_END
 * calls onLoadMore and moves to LOAD_ING. The caller then reports the result with loadMoreScs,
 * loadMoreFail or loadMoreEnd, and each of these rebinds row 0. Older pages arrive through insert,
 * which adds them at the top, just below the load-more row.
 */
package com.zalletia.hobay.function.chat2.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.function.chat2.adapter.holder.loadmore.LoadMoreHolder
import com.zalletia.hobay.utils.DisplayUtils
import io.reactivex.disposables.Disposable

/**
 * Both click callbacks are passed unchanged to every message holder's bind, together with the
 * position and the whole list.
 */
class ChatAdapter (val onItemClick: (view: View, item: BaseMsg, pos: Int) -> Unit, val onItemChildClick: (view: View, item: BaseMsg, pos: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onLoadMore: (() -> Unit)? = null
    var onAddDisposable: ((Disposable) -> Unit)? = null
    /**
     * Replacing the whole list resets loadStatus to LOAD_END, so the next bind of row 0 asks for
     * another page.
     */
    var mDate: MutableList<BaseMsg> = ArrayList()
        set(value) {
            field = value
            loadStatus = LOAD_END
            notifyDataSetChanged()
        }
    var loadStatus: Int = LOAD_END
    var loadCount = 1
    var header: String? = null
    var id: String? = null
    var nick: String? = null
    // The first row is always the load-more row
    override fun getItemCount(): Int {
        return if (mDate.isEmpty()) 0 else mDate.size + 1
    }

    /**
     * Message rows are shifted by one: position 1 reads mDate[0] and position 5 reads mDate[4].
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ChatMsgType.LOAD_MORE.value
            else -> mDate[position - 1].getType()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderFactory.create(parent, viewType).apply {
        if (this is IHolder<*>) {
            setOnDisposableAdded { disposable ->
                this@ChatAdapter.onAddDisposable?.invoke(disposable)
            }
            setChatAdapter(this@ChatAdapter)
        }
    }


    /**
     * Each state sets the row's height, visibility and child views itself, because a recycled
     * holder keeps whatever the previous state left on it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ChatMsgType.LOAD_MORE.value -> {
                val holdr = holder as? LoadMoreHolder ?: return
                val item = holdr.itemView
                when (loadStatus) {
                    LOAD_END -> {
                        if (item.layoutParams.height != LOAD_HEIGHT) {
                            item.layoutParams.height = LOAD_HEIGHT
                        }
                        if (item.visibility != View.VISIBLE) {
                            item.visibility = View.VISIBLE
                        }
                        if (holdr.textView.visibility != View.GONE) {
                            holdr.textView.visibility = View.GONE
                        }
                        if (holdr.progressBar.visibility != View.VISIBLE) {
                            holdr.progressBar.visibility = View.VISIBLE
                        }
                        // Moving to LOAD_ING before calling onLoadMore stops later rebinds of row
                        // 0 from asking for the same page again.
                        loadStatus = LOAD_ING
                        onLoadMore?.invoke()
                    }
                    LOAD_ING -> {
                        if (item.layoutParams.height != LOAD_HEIGHT) {
                            item.layoutParams.height = LOAD_HEIGHT
                        }
                        if (item.visibility != View.VISIBLE) {
                            item.visibility = View.VISIBLE
                        }
                    }
                    LOAD_FAIL -> {
                        if (item.layoutParams.height != LOAD_HEIGHT) {
                            item.layoutParams.height = LOAD_HEIGHT
                        }
                        if (item.visibility != View.VISIBLE) {
                            item.visibility = View.VISIBLE
                        }
                        if (holdr.textView.visibility != View.VISIBLE) {
                            holdr.textView.visibility = View.VISIBLE
                        }
                        if (holdr.progressBar.visibility != View.GONE) {
                            holdr.progressBar.visibility = View.GONE
                        }
                        holdr.textView.text = "加载出错, 请重试"
                    }
                    // A height of 0 together with GONE hides the row, so binding it does not start
                    // a load until loadStatus is back to LOAD_END.
                    SHOULD_LOAD -> {
                        if (item.layoutParams.height != 0) {
                            item.layoutParams.height = 0
                        }
                        if (item.visibility != View.GONE) {
                            item.visibility = View.GONE
                        }
                    }
                }
                // The listener is set on every bind but only acts in LOAD_FAIL, and it leaves
                // loadStatus unchanged, so the caller's next result call decides the new state.
                holdr.textView.setOnClickListener {
                    if (loadStatus == LOAD_FAIL) {
                        onLoadMore?.invoke()
                    }
                }
            }
            else -> {
                (holder as? IHolder<BaseMsg>)?.bind(position, mDate, onItemClick, onItemChildClick)
            }
        }
    }


    /**
     * New items go to the front of mDate but to adapter position 1, below the load-more row; with
     * 3 messages and 2 inserted, the new ones take positions 1–2 and the old ones move to 3–5.
     */
    fun insert(date: List<BaseMsg>) {
        mDate.addAll(0, date)
        notifyItemRangeInserted(1, date.size)
    }

    /**
     * Because the state is LOAD_END, the rebind of row 0 that follows calls onLoadMore again.
     */
    fun loadMoreEnd() {
        loadStatus = LOAD_END
        notifyItemChanged(0)
    }
    fun loadMoreScs() {
        loadStatus = SHOULD_LOAD
        notifyItemChanged(0)
    }
    fun loadMoreFail() {
        loadStatus = LOAD_FAIL
        notifyItemChanged(0)
    }

    fun isLoading(): Boolean {
        return loadStatus == LOAD_ING
    }

    fun initHeader(id: String?, nick: String?, header: String?) {
        this.id = id
        this.nick = nick
        this.header = header
    }

    companion object{
        @JvmStatic val LOAD_END = 0
        @JvmStatic val LOAD_ING = 1
        @JvmStatic val LOAD_FAIL = 2
        @JvmStatic val SHOULD_LOAD = 0x03
        /**
         * 20 dp is converted to pixels once, when the companion object is first initialized.
         */
        @JvmStatic val LOAD_HEIGHT = DisplayUtils.dpToPx(20f).toInt()
    }
}
