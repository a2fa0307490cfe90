/*
 * Pull-to-refresh container: a SwipeRefreshLayout whose content can be given in code
 * (setContentView) and whose pull can be limited by a check (setShouldHandle: the pull starts only
 * while the check answers true). setRefreshEnabled turns pulling on or off altogether. A header
 * moving listener hears how far the spinner is pulled down (0 when it is back at rest).
 */
package com.zalletia.hobay.base.refresh

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private var shouldHandle: (() -> Boolean)? = null
    private var headerMovingListener: ((Int) -> Unit)? = null
    private var headerOffset = 0

    init {
        setColorSchemeColors(0xFFF5A623.toInt())
        setOnChildScrollUpCallback { _, child ->
            val check = shouldHandle
            if (check != null) !check() else child?.canScrollVertically(-1) ?: false
        }
    }

    /** True while the refresh indicator shows. */
    val isInRefreshing: Boolean
        get() = isRefreshing

    /** The same as isInRefreshing, under the name some screens call. */
    fun isRefreshActive(): Boolean = isRefreshing

    /** The same as isInRefreshing: true while a refresh is under way and can be ended. */
    fun canRefresh(): Boolean = isRefreshing

    /** Hears the distance in px the spinner is pulled down, each time it changes. */
    fun setHeaderMovingListener(listener: (Int) -> Unit) {
        headerMovingListener = listener
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The spinner moves by offsetting it, which redraws this view, so each move ends up here.
        val spinner = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.javaClass.name == "androidx.swiperefreshlayout.widget.CircleImageView" }
        val offset = if (spinner != null && spinner.visibility == View.VISIBLE) maxOf(0, spinner.bottom) else 0
        if (offset != headerOffset) {
            headerOffset = offset
            headerMovingListener?.invoke(offset)
        }
    }

    /** Puts the view in as the content that is pulled; an earlier content view is replaced. */
    fun setContentView(view: View) {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            // The library's own spinner view stays.
            if (child.javaClass.name != "androidx.swiperefreshlayout.widget.CircleImageView") {
                removeViewAt(i)
            }
        }
        clearCachedTarget()
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Lets the base class pick the new content child as its target on the next measure. */
    private fun clearCachedTarget() {
        try {
            SwipeRefreshLayout::class.java.getDeclaredField("mTarget").apply { isAccessible = true }.set(this, null)
        } catch (e: ReflectiveOperationException) {
        }
    }

    /** The pull starts only while this check answers true (for example: list scrolled to top). */
    fun setShouldHandle(check: () -> Boolean) {
        shouldHandle = check
    }

    fun setRefreshEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
