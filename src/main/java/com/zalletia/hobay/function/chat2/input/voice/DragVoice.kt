/*
 * Image view the user drags by touch, reporting start, each move and end to a DragListener.
 * onLayout records the view's bounds until the first touch, and those bounds are where it snaps
 * back on release, or on any move while invalid is set. While dragged above and to the left of its
 * starting corner, the view shrinks in proportion to its center's distance from the parent's
 * top-left corner. Each move repositions it directly through layout() rather than through layout
 * params.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.zalletia.hobay.utils.getDp
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 可以拖拽的图形
 */
class DragVoice@JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) : AppCompatImageView(context, attr, def) {
    /**
     * Set by the host; while true, moves only return the view to its start, and each new
     * ACTION_DOWN clears it.
     */
    var invalid = false
    var dragListener: DragListener? = null
    private var downX = 0f
    private var downY = 0f

    private var firstLayout = true //首次触摸之前的布局位置都会被记录为初始位置

    /**
     * -1 means no layout has been recorded yet, and the getters below then fall back to the
     * current position.
     */
    private var firstLeft = -1
    private var firstTop = -1
    private var firstRight = -1
    private var firstBottom = -1
    private val firstL: Int
        get() = if (firstLeft == -1) left else firstLeft
    private val firstT: Int
        get() = if (firstTop == -1) top else firstTop
    private val firstR: Int
        get() = if (firstRight == -1) top else firstRight
    private val firstB: Int
        get() = if (firstBottom == -1) top else firstBottom

    /**
     * Distance from the parent's top-left corner to the view's starting center, used as the
     * denominator of the shrink rate; a start at left 80, top 80 with size 40 gives center (100,
     * 100) and about 141.4.
     */
    private var center2LeftTop = -1.0
    private val center2LeftTopDouble: Double
        get() = if (center2LeftTop == -1.0) sqrt((firstL + measuredWidth / 2.0).pow(2.0) + (firstT + measuredHeight / 2.0).pow(2.0)) else center2LeftTop

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (firstLayout) {
            firstLeft = left
            firstTop = top
            firstRight = right
            firstBottom = bottom
            center2LeftTop = sqrt((left + (right - left) / 2.0).pow(2.0) + (top + (bottom - top) / 2.0).pow(2.0))
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Cleared on any touch, so the layouts caused by dragging never overwrite the recorded
        // start bounds.
        firstLayout = false
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                invalid = false
                downX = event.x
                downY = event.y
                dragListener?.onDragStart(this)
            }
            MotionEvent.ACTION_MOVE -> {
                if (invalid) {
                    if (left != firstL)
                        backFirst()
                    return true
                }
                // event.x is relative to the view, which moves on every layout, so this is the
                // finger's drift from its grab point since the last move.
                val moveX = (event.x - downX).toInt()
                val moveY = (event.y - downY).toInt()
                if (moveX == 0 && moveY == 0) {
                    return true
                }
                val tempLeft = left + moveX
                val tempTop = top + moveY
                val tempRight = right + moveX
                val tempBottom = bottom + moveY

                if (tempLeft < firstL && tempTop < firstT) {
                    // Example: at left 30, top 30 with size 40, the center (50, 50) is about 70.7
                    // from the corner, so rate is 0.5 and the size becomes 20, then held to at
                    // least 20.getDp.
                    val rate = sqrt((tempLeft + (tempRight - tempLeft) / 2.0).pow(2.0) + (tempTop + (tempBottom - tempTop) / 2.0).pow(2.0)) / center2LeftTopDouble
                    val dragHeight = max((measuredHeight * rate).toInt(), 20.getDp)
                    val dragWidth = max((measuredWidth * rate).toInt(), 20.getDp)
                    // Centers the shrunk box inside the moved box: with tempLeft 30, width 40 and
                    // dragWidth 20, l is 40 and r is 60.
                    val l = (tempRight - tempLeft - dragWidth) / 2 + tempLeft
                    val r = l + dragWidth
                    val t = (tempBottom - tempTop - dragHeight) / 2 + tempTop
                    val b = t + dragHeight
                    dragListener?.onDragMove(l, t, r, b)
                    super.layout(l, t, r, b)
                } else {
                    dragListener?.onDragMove(tempLeft, tempTop, measuredWidth + tempLeft, measuredHeight + tempTop)
                    super.layout(tempLeft, tempTop, measuredWidth + tempLeft, measuredHeight + tempTop)
                }
                return true
            }
            // On release or cancel the listener is told first, then the view always returns to its
            // recorded start bounds.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragListener?.onDragEnd(this)
                isPressed = false
                backFirst()
            }
        }
        return true
    }

    private fun backFirst() {
        super.layout(firstL, firstT, firstR, firstB)
    }
}
