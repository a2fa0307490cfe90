/*
 * Lays out a RecyclerView as pages of rows x columns cells, one page per RecyclerView width (or
 * height, when paging vertically), filled row by row; the list scrolls page after page. Only the
 * cells of the pages in sight are attached. The page listener hears the page count whenever it
 * changes (after a layout) and the page index whenever scrolling settles on another page.
 * PagerSnapper snaps flings and drags to whole pages.
 */
package com.zalletia.hobay.function.main.home2.adapter.layoutmanage

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PagerGridLayoutManager(
        private val rows: Int,
        private val columns: Int,
        private val orientation: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageListener {
        /** The page now shown, counted from 0. */
        fun onPageSelected(pageIndex: Int)

        /** The number of pages, after it changed. */
        fun onPageChanged(pageSize: Int)
    }

    private var pageListener: PageListener? = null

    /** Pixels scrolled from the start of the first page. */
    private var offset = 0

    /** -1 until the first count is reported, so the first layout always reports one. */
    private var pageCount = -1

    /** -1 until the first page is reported. */
    private var currentPage = -1

    /** Position asked for before the first layout measured the pages; NO_POSITION when none. */
    private var pendingPosition = RecyclerView.NO_POSITION

    private val onePage: Int
        get() = Math.max(1, rows * columns)

    private val isHorizontal: Boolean
        get() = orientation == HORIZONTAL

    fun setPageListener(listener: PageListener?) {
        pageListener = listener
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun canScrollHorizontally(): Boolean = isHorizontal

    override fun canScrollVertically(): Boolean = !isHorizontal

    /** Width of the usable area of one page. */
    private fun usableWidth(): Int = width - paddingLeft - paddingRight

    private fun usableHeight(): Int = height - paddingTop - paddingBottom

    /** Length of one page along the scroll axis. */
    fun getPageLength(): Int = if (isHorizontal) usableWidth() else usableHeight()

    fun getPageIndexByPosition(position: Int): Int = position / onePage

    /** Pixels from the current offset to the start of the given page; negative for earlier pages. */
    fun getDistanceToPage(pageIndex: Int): Int = pageIndex * getPageLength() - offset

    /** The page whose start is nearest to the current offset. */
    fun getNearestPage(): Int {
        val length = getPageLength()
        if (length <= 0) return 0
        return Math.round(offset.toFloat() / length)
    }

    /** The page whose start is at or before the current offset. */
    fun getStartPage(): Int {
        val length = getPageLength()
        if (length <= 0) return 0
        return offset / length
    }

    /** Adapter position of the first cell of a page. */
    fun getFirstPositionOfPage(pageIndex: Int): Int = pageIndex * onePage

    fun getPageCount(): Int = if (itemCount == 0) 0 else (itemCount + onePage - 1) / onePage

    private fun maxOffset(): Int = Math.max(0, (getPageCount() - 1) * getPageLength())

    /**
     * A horizontal pager whose height is not fixed by its parent takes the height of `rows` cells,
     * measuring the first item at a cell's width.
     */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        if (!isHorizontal || heightMode == View.MeasureSpec.EXACTLY || state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        val width = RecyclerView.LayoutManager.chooseSize(widthSpec, paddingLeft + paddingRight, minimumWidth)
        val cellWidth = Math.max(0, (width - paddingLeft - paddingRight) / columns)
        val child = recycler.getViewForPosition(0)
        child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val desired = child.measuredHeight * rows + paddingTop + paddingBottom
        recycler.recycleView(child)
        setMeasuredDimension(width, RecyclerView.LayoutManager.chooseSize(heightSpec, desired, minimumHeight))
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0
            notifyPageCount()
            return
        }
        if (state.isPreLayout) return
        if (pendingPosition != RecyclerView.NO_POSITION && getPageLength() > 0) {
            offset = getPageIndexByPosition(pendingPosition) * getPageLength()
            pendingPosition = RecyclerView.NO_POSITION
        }
        // A shrunken list may leave the offset past the last page.
        offset = Math.min(Math.max(0, offset), maxOffset())
        fill(recycler)
        notifyPageCount()
        notifyPageSelected()
    }

    /**
     * Attaches the cells of the pages in sight at the current offset and recycles the rest.
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val pageLength = getPageLength()
        if (pageLength <= 0) return
        val cellWidth = usableWidth() / columns
        val cellHeight = usableHeight() / rows
        val firstPage = offset / pageLength
        val lastPage = Math.min(getPageCount() - 1, (offset + pageLength - 1) / pageLength)
        for (page in firstPage..lastPage) {
            val start = page * onePage
            val end = Math.min(itemCount, start + onePage)
            for (position in start until end) {
                val index = position - start
                val row = index / columns
                val column = index % columns
                var left = paddingLeft + column * cellWidth
                var top = paddingTop + row * cellHeight
                if (isHorizontal) left += page * pageLength - offset else top += page * pageLength - offset
                val view = recycler.getViewForPosition(position)
                addView(view)
                val widthUsed = usableWidth() - cellWidth
                val heightUsed = usableHeight() - cellHeight
                measureChildWithMargins(view, widthUsed, heightUsed)
                layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight)
            }
        }
        // Scrap views that were not used again go back to the pool.
        for (view in ArrayList(recycler.scrapList)) {
            recycler.recycleView(view.itemView)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return scrollBy(dx, recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return scrollBy(dy, recycler)
    }

    /**
     * Moves by delta pixels within the first and the last page and lays out again; returns the
     * distance really moved.
     */
    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0 || delta == 0) return 0
        val target = Math.min(Math.max(0, offset + delta), maxOffset())
        val moved = target - offset
        offset = target
        fill(recycler)
        return moved
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position >= itemCount) return
        pendingPosition = if (getPageLength() <= 0) position else RecyclerView.NO_POSITION
        offset = Math.min(getPageIndexByPosition(position) * getPageLength(), maxOffset())
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (position < 0 || position >= state.itemCount) return
        recyclerView.smoothScrollBy(
                if (isHorizontal) getDistanceToPage(getPageIndexByPosition(position)) else 0,
                if (isHorizontal) 0 else getDistanceToPage(getPageIndexByPosition(position)))
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val direction = if (getDistanceToPage(getPageIndexByPosition(targetPosition)) < 0) -1f else 1f
        return if (isHorizontal) PointF(direction, 0f) else PointF(0f, direction)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageSelected()
        }
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = if (isHorizontal) offset else 0

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = if (isHorizontal) getPageLength() else 0

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int =
            if (isHorizontal) getPageCount() * getPageLength() else 0

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = if (isHorizontal) 0 else offset

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = if (isHorizontal) 0 else getPageLength()

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
            if (isHorizontal) 0 else getPageCount() * getPageLength()

    /** Finds the attached view of an adapter position, or null when its page is out of sight. */
    fun findViewOfPosition(position: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (getPosition(child) == position) return child
        }
        return null
    }

    private fun notifyPageCount() {
        val count = getPageCount()
        if (count != pageCount) {
            pageCount = count
            pageListener?.onPageChanged(count)
        }
    }

    private fun notifyPageSelected() {
        if (getPageCount() == 0) return
        val page = getNearestPage()
        if (page != currentPage) {
            currentPage = page
            pageListener?.onPageSelected(page)
        }
    }

    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
    }
}
