/*
 * The load-more row at the top of the chat list: a spinner while older messages load and a text
 * for a failed load, which ChatAdapter shows, hides and sizes by its load state. The row is built
 * in code.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.loadmore

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter

class LoadMoreHolder(itemView: View, val progressBar: ProgressBar, val textView: TextView) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): LoadMoreHolder {
            val context = parent.context
            val root = FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ChatAdapter.LOAD_HEIGHT)
            }
            val progressBar = ProgressBar(context).apply {
                isIndeterminate = true
            }
            root.addView(progressBar, FrameLayout.LayoutParams(ChatAdapter.LOAD_HEIGHT, ChatAdapter.LOAD_HEIGHT, Gravity.CENTER))
            val textView = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(Color.parseColor("#999999"))
                visibility = View.GONE
            }
            root.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return LoadMoreHolder(root, progressBar, textView)
        }
    }
}
