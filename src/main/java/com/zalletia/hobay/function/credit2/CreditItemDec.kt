/*
 * Adds horizontal gutters to RecyclerView items based on where they sit in a GridLayoutManager
 * row. Full-span items and items at the row edges get a wider outer margin than the gap between
 * columns.
 */
package com.zalletia.hobay.function.credit2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.getDp

class CreditItemDec : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Throws if no adapter is attached to the RecyclerView.
        val adapter = parent.adapter!!
        val position = parent.getChildAdapterPosition(view)
        val viewType = adapter.getItemViewType(position)

        var leftMargin = 0
        var rightMargin = 0

        when (viewType) {
            1365, 819, 273, 546 -> {
                // these view types get no side margins
            }
            else -> {
                val manager = parent.layoutManager
                // With any layout manager other than GridLayoutManager, both margins stay 0.
                if (manager is GridLayoutManager) {
                    val type = manager.spanSizeLookup.getSpanSize(position)
                    // An item that fills the whole row gets 15dp on both sides.
                    if (type == manager.spanCount) {
                        leftMargin = getDp(15)
                        rightMargin = getDp(15)
                    } else {
                        // Example with spanCount 3: index 0 gets 15dp left and 5dp right, index 2
                        // gets 5dp left and 15dp right, and index 1 gets no margin on either side.
                        when (manager.spanSizeLookup.getSpanIndex(position, manager.spanCount)) {
                            0 -> {
                                leftMargin = getDp(15)
                                rightMargin = getDp(5)
                            }
                            manager.spanCount - 1 -> {
                                leftMargin = getDp(5)
                                rightMargin = getDp(15)
                            }
                            else -> {
                                rightMargin = 0
                            }
                        }
                    }
                }
            }
        }
        // Kotlin's indexed set call maps to Rect.set(left, top, right, bottom), so the top and
        // bottom offsets are always 0.
        outRect[leftMargin, 0, rightMargin] = 0
    }
}
