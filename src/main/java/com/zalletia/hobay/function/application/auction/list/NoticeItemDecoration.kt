/*
 * Spacing of the horizontal notice cards in the auction list header: the row starts and ends with
 * a 15dp margin, and neighbouring cards are 10dp apart.
 */
package com.zalletia.hobay.function.application.auction.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.getDp

class NoticeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) 15.getDp() else 0
        outRect.right = if (position == count - 1) 15.getDp() else 10.getDp()
    }
}
