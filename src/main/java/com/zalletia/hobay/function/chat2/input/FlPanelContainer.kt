/*
 * Panel view that lets the root layout collapse it while the keyboard is up and bring it back
 * afterwards. handleHide only clears shouldVisible, and the next measure pass then sets the view
 * GONE and measures it at zero size. Requests to become VISIBLE made while the keyboard flag is
 * set are swallowed by setVisibility, but they still mark the panel as wanted. handleShow calls
 * the superclass directly, so it can show the panel later.
 */
package com.zalletia.hobay.function.chat2.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

class FlPanelContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), IInputPanel,
    com.zalletia.hobay.function.chat2.input.IPanelTarget {

    //目标标识
    private var shouldVisible: Boolean = true
    //键盘t弹出标识
    private var keyBoardShowing: Boolean = false

    override fun setVisibility(visibility: Int) {
        if (filterVisible(visibility)) {
            return
        }
        super.setVisibility(visibility)
    }

    /**测量的过程中setvisibility主要拦截当目标想显示,键盘出现的那一刻,其余均放行
     * return false 放行 处理super.setvisibility  return true 拦截
     *
     * */
    private fun filterVisible(visibility: Int): Boolean {
        if (View.VISIBLE == visibility) {
            // 显示可控
            shouldVisible = true
        }
        // A request for the current visibility is always dropped; otherwise only VISIBLE is
        // blocked, and only while the keyboard flag is true.
        if (visibility == getVisibility()) {
            return true
        }

        return if (isKeyBoardShowing()) {
            visibility == View.VISIBLE
        } else {
            false
        }
    }

    /**修改面板高度*/
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var params = handleMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(params[0], params[1])
    }

    /** 将要确认的高度被修改*/
    private fun handleMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        if (!shouldVisible) {
            // Goes through the filtering setVisibility, and GONE is not blocked unless the view is
            // already GONE.
            setVisibility(View.GONE)
            return intArrayOf(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
        }
        return intArrayOf(widthMeasureSpec, heightMeasureSpec)
    }


    override fun isKeyBoardShowing(): Boolean {
        return keyBoardShowing
    }


    override fun shouldVisible(): Boolean {
        return shouldVisible
    }

    override fun handleShow() {
        super.setVisibility(View.VISIBLE)
    }

    override fun handleHide() {
        shouldVisible = false
    }


    /**刷新面板的高度*/

    override fun refreshHeight(targetHeight:Int) {
        if (isInEditMode) {
            return
        }

        if (height == targetHeight) {
            return

        }
        if (abs(height - targetHeight) == ChatInputUtils.StatusBarHeight.ignoredDelta()) {
            return

        }

        // The new height comes from ChatInputUtils.StatusBarHeight.panelHeight(), not from
        // targetHeight, which only decides whether to go on; this local shadows the view's height.
        var height = ChatInputUtils.StatusBarHeight.panelHeight()
        if (height<0){
            return
        }
        var p = layoutParams
        // Without layout params, new ones are assigned, and assigning them itself requests a
        // layout.
        if (p == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        } else {
            p.height = height
            requestLayout()
        }
    }

    override fun onKeyBoardShowing(isShowing: Boolean) {
        keyBoardShowing = isShowing
    }

}
