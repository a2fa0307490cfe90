/*
 * Manages one pop-up content view inside a shared parent. It creates the view and adds it to the
 * parent on first use, and it tracks whether the view is shown with a flag of its own rather than
 * by reading its visibility.
 */
package com.zalletia.hobay.function.chat2.input

import android.view.View
import android.view.ViewGroup

abstract class BasePanelHelper<T : View> constructor(open val parent: ViewGroup) {
    /**
     * Any first access, including from close or hide, calls getContentView and adds the view to
     * parent at full width and wrapped height.
     */
    val content: T by lazy {
        val v = getContentView()
        parent.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        v
    }
    private var showing = false
    abstract fun getContentView(): T
    open fun needFocus(): Boolean {
        return false
    }

    /**
     * 显示弹出面板
     */
    open fun show() {
        if (parent.visibility != View.VISIBLE) {
            parent.visibility = View.VISIBLE
        }
        if (content.visibility != View.VISIBLE) {
            content.visibility = View.VISIBLE
        }
        showing = true
    }

    /**
     * 隐藏其他弹出面板
     */
    open fun hideOther() {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Other children become INVISIBLE so they keep their space; for the content itself,
            // close uses INVISIBLE and hide uses GONE.
            if (child.visibility != View.INVISIBLE && child != content) {
                child.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 是否显示中
     *
     * @return true 表示显示
     */
    open fun isShow(): Boolean {
        return showing
    }

    /**
     * 将面板设为不可见
     */
    fun close() {
        content.visibility = View.INVISIBLE
        showing = false
    }

    /**
     * 隐藏面板
     */
    fun hide() {
        content.visibility = View.GONE
        showing = false
    }
}
