/*
 * Spaces product cells in a grid RecyclerView by setting each item's offsets. Every item starts
 * with half of 5dp on each side and 3dp above and below. Full-width items get no offsets. Cells in
 * the first or last span lose their outer horizontal offset, so the grid sits flush with the list
 * edges.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.dp

class ProductGridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets half of 5dp, so two neighbouring cells together leave 5dp between them.
        var left = 5.dp / 2
        var top = 3.dp
        var right = 5.dp / 2
        var bottom = 3.dp
        val adapter = parent.adapter
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val viewHeaderType = adapter!!.getItemViewType(childAdapterPosition)
        // Header/footer item types keep the default offsets
        if (viewHeaderType !in arrayOf(1365, 819, 273, 546)) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val gridLayoutManager = layoutManager
                val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(childAdapterPosition)
                val spanCount = gridLayoutManager.spanCount
                // An item that covers the whole row, for example spanSize 2 with spanCount 2, gets
                // all four offsets set to zero.
                if (spanSize == spanCount) {
                    left = 0
                    top = 0
                    right = 0
                    bottom = 0
                } else {
                    val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount)
                    // With spanCount 3, index 0 drops its left offset, index 2 drops its right
                    // offset, and index 1 keeps both halves.
                    when (spanIndex) {
                        0 -> {
                            // 最左
                            left = 0
                        }
                        spanCount - 1 -> {
                            // 最右
                            right = 0
                        }
                    }

                }
            }
        }
        outRect.set(left, top, right, bottom)
    }
}
