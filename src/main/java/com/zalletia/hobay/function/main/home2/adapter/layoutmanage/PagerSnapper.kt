/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to whole pages: a drag that ends between
 * pages settles on the nearer one, a fling moves one page in its direction.
 */
package com.zalletia.hobay.function.main.home2.adapter.layoutmanage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class PagerSnapper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager is PagerGridLayoutManager) {
            val page = layoutManager.getPageIndexByPosition(layoutManager.getPosition(targetView))
            val distance = layoutManager.getDistanceToPage(page)
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distance
            } else {
                out[1] = distance
            }
        }
        return out
    }

    /**
     * Any attached cell of the page nearest to the current offset; its page start is the snap
     * target.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is PagerGridLayoutManager || layoutManager.childCount == 0) return null
        val page = layoutManager.getNearestPage()
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (layoutManager.getPageIndexByPosition(layoutManager.getPosition(child)) == page) {
                return child
            }
        }
        return null
    }

    /**
     * A forward fling goes to the page after the one that starts before the offset, a backward
     * fling to that page itself; both stay within the first and the last page.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is PagerGridLayoutManager) return RecyclerView.NO_POSITION
        val pageCount = layoutManager.getPageCount()
        if (pageCount == 0) return RecyclerView.NO_POSITION
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        var page = layoutManager.getStartPage()
        if (velocity > 0) page++
        page = Math.min(Math.max(0, page), pageCount - 1)
        return layoutManager.getFirstPositionOfPage(page)
    }
}
