/*
 * Wraps one content view so that, once the content cannot scroll further, the whole layout can be
 * pulled down or up past its edges to show a prompt text above or below it, then springs back on
 * release. Two paths drive the same scrollY offset. Direct touch handling through
 * onInterceptTouchEvent and onTouchEvent works only while the content cannot scroll in either
 * direction. The nested scrolling callbacks handle a content view that is a nested scrolling
 * child. Both paths end in onFingerUp, which reports the offset and starts a Scroller animation
 * that computeScroll replays back to zero.
 */
package com.zalletia.hobay.function.home.productdetail2.entity

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Scroller
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.widget.ListViewCompat
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DensityUtils

/**
 * 子视图滑到边界后可继续上下拖拽并显示提示文字，松手后回弹到初始位置
 */
class MyDragLayout @JvmOverloads constructor
    (context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : ViewGroup(context, attributeSet, def), NestedScrollingParent {
    // Sentinel for mActivePointerId meaning no pointer is being tracked; it is reset to this on UP
    // and CANCEL.
    private val INVALID_POINTER = -1
    // 拖拽时内容移动距离与手指移动距离的比例
    private val DRAG_RATE = 0.6f
    // Gates pulling the content down to reveal topView, while enableBottom gates pulling up to
    // reveal tipsView; both are checked in startDragging and onNestedScroll.
    private var enableTop = true
    private var enableBottom = true
    // A move must exceed this many pixels from downY before a drag starts; it also offsets
    // mInitialMotionY, so the content does not jump by the slop distance.
    private val mTouchSlop: Int
    private var mIsBeingDragged: Boolean = false
    // True between onNestedScrollAccepted and onStopNestedScroll; while set, both touch handlers
    // return false so the touch path and the nested path never move scrollY at the same time.
    private var mNestedScrollInProgress = false
    // Drives the spring-back animation started in onFingerUp and stepped in computeScroll; a new
    // touch drag aborts it before taking over scrollY.
    private val mScroller = Scroller(context)

    //目标child
    private var mTarget: View? = null
    //回弹回头动画
    private var mReturningToStart: Boolean = false
    //计算是否向下  默认情况下mTarget向下滑动代表子组件能滑动
    private var mChildScrollDownCallback: ((p: MyDragLayout, child: View) -> Boolean)? = null
    //是否向上 顶部
    private var mChildScrollUpCallback: ((p: MyDragLayout, child: View) -> Boolean)? = null
    //手指抬起
    var fingerUp: ((scrollY: Int) -> Unit)? = null

    // Laid out just below the bottom edge in onLayout, so it becomes visible only when scrollY is
    // positive.
    private val tipsView: TextView by lazy {
        TextView(context).apply {
            text = "上拉查看详情"
            setTextSize(14f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            setPadding(DensityUtils.getDp(10), DensityUtils.getDp(10), DensityUtils.getDp(10), DensityUtils.getDp(10))
        }
    }
    // Laid out just above the top edge, at negative y, so it becomes visible only when scrollY is
    // negative.
    private val topView: TextView by lazy {
        TextView(context).apply {
            text = "下拉查看详情"
            setTextSize(14f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            setPadding(DensityUtils.getDp(10), DensityUtils.getDp(10), DensityUtils.getDp(10), DensityUtils.getDp(10))
        }
    }

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        if (attributeSet != null) {
            // Both flags are read by index from the MyDragLayout styleable and keep their default
            // of true when the attribute is absent.
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyDragLayout)
            enableTop = typedArray.getBoolean(1, enableTop)
            enableBottom = typedArray.getBoolean(0, enableBottom)
            typedArray.recycle()
        }
        //index =1 后注意
        addView(topView, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The two prompt views are added here, before any inflated children, so they take indices
        // 0 and 1 and ensureTarget has to skip them explicitly.
        addView(tipsView, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measures every child, including the prompt views, so onLayout can read their
        // measuredHeight.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = measuredWidth
        val height = measuredHeight
        if (childCount == 0) {
            return
        }
        if (mTarget == null) {
            // The target is looked up lazily because inflated children are added after the
            // constructor has run.
            ensureTarget()
        }
        if (mTarget == null) {
            return
        }
        val childLeft = paddingLeft
        val childTop = paddingTop
        val childWidth = width - paddingLeft - paddingRight
        val childHeight = height - paddingTop - paddingBottom

        // 主要的显示children最开始设置位置 垂直axis 默认gravity 为fill 从上到下  我们其实一开始不滚动只需要执行这个操作
        mTarget!!.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
        // The content fills the padded area, while the prompt views sit outside the visible bounds
        // and are reached only by scrolling this layout.
        val measuredHeight = tipsView.measuredHeight
        tipsView.layout(childLeft, 0 + height, childLeft + childWidth, measuredHeight + height)

        val measuredHeightTop = topView.measuredHeight
        // For example, a topView that is 40px tall is laid out from y=-40 to y=0, so scrollY=-40
        // shows it completely.
        topView.layout(childLeft, 0 - measuredHeightTop, childLeft + childWidth, 0)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        ensureTarget()
        if (event == null)
            return super.onInterceptHoverEvent(event)

        // The touch path is skipped whenever the target can still scroll in either direction,
        // leaving those drags to the child and the nested scrolling callbacks.
        if (!isEnabled || mNestedScrollInProgress || canChildScrollDown() || canChildScrollUp()) {
            return false
        }

        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN records the tracked pointer and downY; onTouchEvent does not set downY, so
                // startDragging depends on the value recorded here.
                mIsBeingDragged = false
                mActivePointerId = event.getPointerId(0)
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                downY = event.getY(pointerIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                if (mActivePointerId == INVALID_POINTER) {
                    return false
                }
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val y = event.getY(pointerIndex)
                // A drag that passes the slop flips mIsBeingDragged, and returning it below steals
                // the rest of the gesture from the child.
                startDragging(y)
            }
            MotionEvent.ACTION_CANCEL -> {
                mIsBeingDragged = false
                mActivePointerId = INVALID_POINTER
            }

            MotionEvent.ACTION_UP -> {
                mIsBeingDragged = false
                mActivePointerId = INVALID_POINTER
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
            }
        }
        return mIsBeingDragged
    }

    private var downY: Float = 0F
    // Baseline for the drag offset, set in startDragging to downY plus the slop (minus it for an
    // upward drag) and rebased when the tracked pointer changes.
    private var mInitialMotionY: Float = 0F
    private var mActivePointerId: Int = INVALID_POINTER

    //手指事件处理
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null)
            return super.onTouchEvent(ev)
        // Repeats the interception guard, so a child that becomes scrollable mid-gesture ends this
        // handler's drag.
        if (!isEnabled || mNestedScrollInProgress || canChildScrollDown() || canChildScrollUp()) {
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = ev.getPointerId(0)
                mIsBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves without a tracked pointer give an index below zero and are rejected here.
                val pointerIndex = ev.findPointerIndex(mActivePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val y = ev.getY(pointerIndex)
                startDragging(y)
                if (mIsBeingDragged) {
                    // Example with downY=500 and a slop of 16: mInitialMotionY=516, and a finger
                    // at 616 gives (616-516)*0.6=60, so scrollTo(0,-60) pulls the content down and
                    // reveals topView.
                    val overScrollTop = (y - mInitialMotionY) * DRAG_RATE
                    if (overScrollTop != 0f) {
                        if (!mScroller.isFinished) {
                            mScroller.abortAnimation()
                        }
                        // scrollY is the negated finger offset, so a downward finger produces a
                        // negative scrollY and an upward one a positive scrollY.
                        scrollTo(scrollX, -overScrollTop.toInt())
                        return true
                    } else {
                        return false
                    }
                }
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pos = ev.actionIndex
                if (pos < 0) {
                    return false
                }
                mActivePointerId = ev.getPointerId(pos)
                mInitialMotionY = ev.getY(pos) + scrollY / DRAG_RATE
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
            }
            // UP and CANCEL both clear the tracking state and start the spring-back from the
            // current offset.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mActivePointerId = INVALID_POINTER
                mIsBeingDragged = false
                onFingerUp()
                return false
            }
        }
        return true
    }

    private fun startDragging(y: Float) {
        // Positive yDiff means the finger moved down. The sign picks which enable flag applies,
        // and the slop test runs only until the first time mIsBeingDragged becomes true.
        val yDiff = y - downY
        if (yDiff > 0) {
            // 是否按照item滚动  向下
            if (enableTop) {
                val xDiff = Math.abs(yDiff)
                if (xDiff > mTouchSlop && !mIsBeingDragged) {
                    // Downward drags offset downY by plus slop and upward drags by minus slop. For
                    // an upward drag to y=384 from downY=500, the later offset is (384-484)*0.6,
                    // -60, giving scrollY=60.
                    mInitialMotionY = downY + mTouchSlop
                    mIsBeingDragged = true
                }
            }
        } else if (yDiff < 0) {
            // 是否按照item滚动  向上
            if (enableBottom) {
                val xDiff = Math.abs(yDiff)
                if (xDiff > mTouchSlop && !mIsBeingDragged) {
                    mInitialMotionY = downY - mTouchSlop
                    mIsBeingDragged = true
                }
            }
        }
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            // When the lifted pointer was the tracked one, tracking switches to the other of the
            // first two pointers, index 1 if index 0 went up and index 0 otherwise.
            mActivePointerId = ev.getPointerId(newPointerIndex)
            mInitialMotionY = ev.getY(newPointerIndex) + scrollY / DRAG_RATE
        }
    }

    // Checks, in order, the callback when set, then ListViewCompat for a ListView, then the view's
    // own canScrollVertically(1). It returns false when there is no target.
    private fun canChildScrollDown(): Boolean {
        if (mTarget == null) return false
        if (mChildScrollDownCallback != null) {
            return mChildScrollDownCallback?.invoke(this, mTarget!!)!!
        }
        if (mTarget is ListView) {
            return ListViewCompat.canScrollList(mTarget as ListView, 1)
        }
        return mTarget!!.canScrollVertically(1)
    }

    // Mirrors canChildScrollDown for direction -1, toward the top of the content.
    private fun canChildScrollUp(): Boolean {
        if (mTarget == null) return false
        if (mChildScrollUpCallback != null) {
            return mChildScrollUpCallback?.invoke(this, mTarget!!)!!
        }
        if (mTarget is ListView) {
            return ListViewCompat.canScrollList(mTarget as ListView, -1)
        }
        return mTarget!!.canScrollVertically(-1)
    }

    //确定目标
    private fun ensureTarget() {
        // The first child that is neither prompt view becomes the target, and it is kept for the
        // life of the layout once found.
        if (mTarget == null) {
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                if (childAt != tipsView && childAt != topView) {
                    mTarget = childAt
                    break
                }
            }
        }
    }


    override fun computeScroll() {
        // Each frame scrolls to the Scroller's current Y, with X forced to 0, and posts another
        // invalidate until the animation reports finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            postInvalidate()
        } else {
            mReturningToStart = false
        }
    }
    //只有parent的scrollTo执行这个函数才会执行
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the prompt on the revealed side is updated, and it shows the release text once the
        // offset passes scrollDistance, which is 100dp converted to pixels. At scrollY=0 neither
        // text changes.
        when {
            t > 0 -> when {
                t > scrollDistance -> tipsView.text = "释放查看详情"
                else -> tipsView.text = "上拉查看详情"
            }
            t < 0 -> when {
                Math.abs(t) > scrollDistance -> topView.text = "释放查看详情"
                else -> topView.text = "下拉查看详情"
            }
        }
    }


    //外部
    //********************************************************NestedScrollingParent

    private val mNestedScrollingParentHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)

    /**
     * 只接受垂直方向的嵌套滚动
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        Logger.d("DragLayoutFixed : onStartNestedScroll->child : $child")
        Logger.d("DragLayoutFixed : onStartNestedScroll->target : $target")
        // Accepts a nested scroll only when enabled and the vertical axis bit is set.
        return isEnabled && nestedScrollAxes and SCROLL_AXIS_VERTICAL != 0
    }

    /**
     * The view has been accepted after {@link #onStartNestedScroll(View,View,int)} returned true
     */
    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
        Logger.d("DragLayoutFixed : onNestedScrollAccepted->child : $child")
        Logger.d("DragLayoutFixed : onNestedScrollAccepted->target : $target")
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes)
        // Setting this flag blocks the touch path for the rest of the nested gesture.
        mNestedScrollInProgress = true
    }

    override fun getNestedScrollAxes(): Int {
        Logger.d("DragLayoutFixed : getNestedScrollAxes")
        return mNestedScrollingParentHelper.nestedScrollAxes
    }

    /**
     * 嵌套滚动结束时，若目标已被拖离初始位置则回弹
     */
    override fun onStopNestedScroll(target: View) {
        Logger.d("DragLayoutFixed : onStopNestedScroll: target: $target")
        // After the nested gesture ends, a target left displaced from zero triggers the same
        // spring-back as lifting a finger.
        mNestedScrollingParentHelper.onStopNestedScroll(target)
        mNestedScrollInProgress = false
        if (mTarget == null) {
            ensureTarget()
        }
        val scrollY = scrollY
        if (target == mTarget && scrollY != 0) {
            onFingerUp()
        }
    }

    private fun onFingerUp() {
        val scrollY = scrollY
        fingerUp?.invoke(scrollY)
        mReturningToStart = true
        // Animates from the current offset by -scrollY, so it always ends at 0. For example, from
        // scrollY=150 it scrolls by -150.
        mScroller.startScroll(0, scrollY, 0, -scrollY)
        postInvalidate()
    }

    /**
     * 不包含fling
     * 子视图滚动之前先由这里消费已拖出的偏移，使布局先回到初始位置
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        Logger.d("DragLayoutFixed : onNestedPreScroll: target: $target")
        if (mTarget == null) {
            ensureTarget()
        }
        val scrollY = scrollY
        if (target == mTarget) {
            // This applies only when the layout is displaced and the child scrolls back toward
            // zero: dy<0 with scrollY>0, or dy>0 with scrollY<0.
            if (dy < 0 && scrollY > 0 || dy > 0 && scrollY < 0) {
                // The whole dy is reported as consumed, so the child does not scroll until the
                // layout is back at zero.
                consumed[1] = dy
                // The movement is clamped so it never crosses zero. With scrollY=40 and dy=-60 it
                // scrolls by -40, and the remaining 20 is still counted as consumed.
                scrollBy(0, if (Math.abs(dy) > Math.abs(scrollY)) -scrollY else dy)
            }
        }
    }

    /**
     * 滑动一次
     * 子视图未消费的距离由本布局滚动
     *
     * @param target
     * the view which is scrolling during a nested scroll
     * @param dxConsumed
     * horizontal pixels consumed by target's own scrolling operation
     * @param dyConsumed
     * vertical pixels consumed by target's own scrolling operation
     * @param dxUnconsumed
     * horizontal pixels not consumed by target's own scrolling operation, but requested by the user
     * @param dyUnconsumed
     * vertical pixels not consumed by target's own scrolling operation, but requested by the user
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int) {
        Logger.d("DragLayoutFixed : onNestedScroll: target: $target")
        if (mTarget == null) {
            ensureTarget()
        }
        // Distance the child could not use at its bottom (dyUnconsumed>0) or at its top
        // (dyUnconsumed<0) moves this layout instead. For example, with dyUnconsumed=30 at the
        // bottom, scrollY grows by 30 and tipsView comes into view.
        if (target == mTarget
                && (enableBottom && dyUnconsumed > 0 && !canChildScrollDown() || enableTop && dyUnconsumed < 0 && !canChildScrollUp())) {
            scrollBy(0, dyUnconsumed)
        }

    }

    /**
     * 布局已被拖离初始位置时拦截反向的fling
     *
     * @param target
     * the view which is flinging
     * @param velocityX
     * horizontal velocity
     * @param velocityY
     * vertical velocity
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        Logger.d("DragLayoutFixed : onNestedPreFling: target: $target")
        if (mTarget == null) {
            ensureTarget()
        }
        // Returning true consumes the fling, so the child does not fling while the layout is
        // pulled out and the fling points back toward zero.
        return mTarget == target && (scrollY > 0 && velocityY < 0 //上
                || scrollY < 0 && velocityY > 0) //下
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Post-child flings are never consumed here; the offset returns to zero only through
        // onStopNestedScroll.
        return false
    }

    // 超过该距离时提示释放
    val scrollDistance = DensityUtils.getDp(100)


}
