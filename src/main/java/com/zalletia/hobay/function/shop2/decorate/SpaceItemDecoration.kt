/*
 * Spacing of list items in pixels: every item gets left, top, right and bottom; the first item gets
 * firstTop instead of top and the last one lastBottom instead of bottom.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int,
        private val firstTop: Int,
        private val lastBottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0) firstTop else top
        outRect.bottom = if (count > 0 && position == count - 1) lastBottom else bottom
    }
}
