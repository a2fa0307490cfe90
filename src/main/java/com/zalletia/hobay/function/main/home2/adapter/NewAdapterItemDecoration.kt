/*
 * Sets the gaps around the nested product items. The first item gets a 15dp left margin and every
 * later item a 20dp gap before it. The last item gets a 15dp right margin, and no vertical offsets
 * are added.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.getDp

class NewAdapterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        val left = if (position == 0) {
            getDp(15)
        } else {
            getDp(20)
        }
        val top = 0
        // With 5 items, position 4 is last and gets 15dp on the right. A single item gets 15dp on
        // both sides.
        val right = if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            getDp(15)
        } else {
            getDp(0)
        }
        val bottom = 0

        outRect.set(left, top, right, bottom)
    }
}
