/*
 * Cycles through itemCount data items in a flipper while keeping at most totalItem child views,
 * and rebinds each view just before it is flipped in. setItemCount builds the children and binds
 * the first one. showNext asks the adapter whether to flip, then startNext advances currentIndex
 * with wrap-around and flips.
 */
package com.zalletia.hobay.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ViewFlipper2 @JvmOverloads constructor(c: Context, attr: AttributeSet? = null) :
        FixViewFlipper(c, attr) {
    var currentIndex = 0
        private set
    private var adapter: AnimAdapter? = null
    private var itemCount: Int = 0
    private var totalItem = 2
    /**
     * A null adapter also lets the flip happen.
     */
    override fun showNext() {
        if (adapter?.shouldNext() != false) {
            startNext()
        }
    }

    fun startNext() {
        // With 5 items and 2 children, the first flip binds child 1 to item 1 and the next binds
        // child 0 to item 2, and so on; item 4 wraps back to 0. With no children, getChildAt
        // returns null and only the flip runs.
        val anim = super.getChildAt(next)
        if (anim != null) {
            currentIndex++
            if (currentIndex >= itemCount) {
                currentIndex = 0
            }
            adapter?.nextView(anim, currentIndex, false)
        }
        super.showNext()
    }

    /**
     * Child index after the displayed one, wrapping to 0 past the last child.
     */
    private val next: Int
        get() {
            var nextIndex = super.getDisplayedChild() + 1
            val total = super.getChildCount()
            nextIndex = if (nextIndex >= total) {
                0
            } else if (nextIndex < 0) total - 1 else nextIndex
            return nextIndex
        }

    fun setItemCount(count: Int, adapter: AnimAdapter) {
        super.removeAllViews()
        itemCount = Math.max(0, count);
        currentIndex = 0
        setAdapter(adapter)
        // Only the first view is bound here, with firstLoad true; the others are bound when they
        // are flipped to.
        if (itemCount != 0) {
            val loopCount = Math.min(itemCount, totalItem)
            for (index in 0 until loopCount) {
                val view = adapter.getView(this)
                super.addView(view)
                if (index == 0) {
                    adapter.nextView(view, index, true)
                }
            }
        }
    }

    fun setAdapter(adapter: AnimAdapter) {
        this.adapter = adapter
    }

    interface AnimAdapter {

        /**
         * 创建一个view，不是毎次都会调用
         */
        fun getView(vg: ViewGroup): View

        /**
         * update view中的内容
         *
         * @param view 需要改变的内容
         */
        fun nextView(view: View, index: Int, firstLoad: Boolean)

        fun shouldNext(): Boolean {
            return true
        }
    }

    /**
     * Clamped to at least 1, and only read by the next setItemCount call.
     */
    fun setTotalItem(total: Int) {
        totalItem = Math.max(1, total);
    }
}
