/*
 * What ChatAdapter needs from a message row holder besides being a RecyclerView.ViewHolder: it is
 * given the adapter once (init), a hook that hands the Rx subscriptions it starts (voice downloads)
 * to the screen (onAddDisposable), and is bound through onBind. setChatAdapter, setOnDisposableAdded
 * and bind are the adapter-facing forms of those three.
 */
package com.zalletia.hobay.function.chat2.adapter.holder

import android.view.View
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import io.reactivex.disposables.Disposable

interface IHolder<T> : MsgBinder<T> {

    var onAddDisposable: ((Disposable) -> Unit)?

    fun init(chatAdapter: ChatAdapter)

    fun setChatAdapter(chatAdapter: ChatAdapter) {
        init(chatAdapter)
    }

    fun setOnDisposableAdded(listener: (Disposable) -> Unit) {
        onAddDisposable = listener
    }

    fun bind(pos: Int, list: MutableList<T>, onItemClick: (View, T, Int) -> Unit, onItemChildClick: (View, T, Int) -> Unit) {
        onBind(pos, list, onItemClick, onItemChildClick)
    }
}
