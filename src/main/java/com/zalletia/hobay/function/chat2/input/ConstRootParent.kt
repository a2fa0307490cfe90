/*
 * Watches its own measured height to tell when the soft keyboard opens or closes, and drives one
 * input panel found among its descendants. Each onMeasure compares the new height with the one
 * saved from the previous pass. A shrink asks the panel to hide. A growth lets the panel reappear,
 * but only if the panel reports the keyboard flag and still wants to be visible. The panel is
 * found once by a depth-first search and cached, so the first one found keeps being used.
 */
package com.zalletia.hobay.function.chat2.input

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout

/**
 *Description:处理弹出面板的方法,只管理一个弹出面板并将该面板监听键盘弹出消失事件
 */
class ConstRootParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    //保存上一次测量时的高度
    private var oldHeight: Int = -1
    /**
     * Computed once, on first use; it is true only when the context is an Activity whose window
     * has the translucent status flag on API 19 or later.
     */
    private val translucentStatusDelegate = lazy {
        val ac = context as? Activity
        (null != ac) && (ac.window?.let { window ->
            if (Build.VERSION.SDK_INT >= 19) {
                0 != (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else false
        } ?: false)
    }
    private var panel: IInputPanel? = null
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        handleKeyBoard(w, h)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun handleKeyBoard(w: Int, h: Int) {
        var h2 = h
        // With a translucent status bar and fitsSystemWindows, the visible display frame height
        // replaces the spec size; a frame from top 0 to bottom 1000 gives 1000 even if the spec
        // says 1800.
        if (isTranslucentStatus2() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 如果全屏显示，并且顶部内可以防御状态栏
            if (fitsSystemWindows) {
                val r = Rect()
                getWindowVisibleDisplayFrame(r)
                h2 = r.bottom - r.top
            }
        }
        if (h2 < 0) {
            return
        }
        // The first valid pass only records a baseline and triggers nothing.
        if (oldHeight < 0) {
            oldHeight = h2
            return
        }
        var change = oldHeight - h2
        if (change == 0) {
            return
        }
        // The baseline is updated before the size filters, so a change skipped as too small still
        // becomes the reference for the next pass.
        oldHeight = h2
        if (Math.abs(change) == ChatInputUtils.StatusBarHeight.ignoredDelta()) {
            return
        }
        if (Math.abs(change) < ChatInputUtils.StatusBarHeight.minDelta()) {
            return
        }
        val panelContainer = findPanel(this) ?: return
        // A positive change means the view got shorter, as 1800 to 1000 gives 800, and the panel
        // is told to hide; a negative change means the view grew back.
        if (change > 0) {
            // 若面板可见,隐藏面板
            panelContainer.handleHide()
        } else {
            if (panelContainer.isKeyBoardShowing() && panelContainer.shouldVisible()) {
                panelContainer.handleShow()
            }
        }
    }

    /**
     * 检测activity是否使用透明状态栏
     * */
    private fun isTranslucentStatus2() = translucentStatusDelegate.value
    private fun findPanel(root: View): IInputPanel? {
        if (null != panel) {
            return panel
        }
        if (root is IInputPanel) {
            return root
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                findPanel(child)?.also {
                    panel = it
                    return it
                }
            }
        }
        return null
    }

}
