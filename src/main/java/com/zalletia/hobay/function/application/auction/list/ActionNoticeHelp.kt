/*
 * Rotates auction notices through one view that the Adapter supplies. setCount resets the cycle
 * and calls enter. enter slides the view in and tells the adapter which index to show. A delayed
 * Runnable then calls dismiss, which fades the view and schedules the next enter. Both steps post
 * the same msgRunnable, so destroy removes any pending step.
 */
package com.zalletia.hobay.function.application.auction.list

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import com.zalletia.hobay.utils.setGone
import android.animation.ObjectAnimator

/**
 * 拍卖公告 帮类
 */

class ActionNoticeHelp {

    /**
     * 当前索引 ，index
     */
    var currentCount = 0
        /**
         * Index of the next notice to show, read-only from outside; enter raises it after each
         * show.
         */
        private set
    /**
     * 拍卖数量
     */
    private var allCount: Int = 0
    private var adapter: NoticeAdapter? = null

    fun setAdapter(adapter: NoticeAdapter?) {
        this.adapter = adapter
    }

    /**
     * 0 进入 显示
     * 1 消失
     * -1 等待下一次进入
     */
    private var timeIndex = -1

    /**
     * Cancels any pending step first, so calling this again never leaves two cycles running; a
     * count of zero or less shows nothing.
     */
    fun setCount(count: Int) {
        allCount = count
        destroy()
        if (allCount > 0) {
            currentCount = 0
            enter()
        }
    }

    private val alphaAnim = AlphaAnimation(1.0f, 0.0f).apply {
        duration = 500
    }

    /**
     * 消息轮循句柄
     */
    private val msgRunnable by lazy {
        // timeIndex moves from 0 to 1 to run dismiss, or from -1 to 0 to run enter.
        Runnable {
           timeIndex++
            when (timeIndex) {
                0 -> {
                    enter()
                }
                1 -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Does nothing if there is no view or every notice was shown. With count 3, indexes 0, 1 and 2
     * show, then currentCount becomes 3 and the cycle stops.
     */
    private fun enter() {
        var view = getView()
        if (view == null || !haveNext()) {
            return
        }
        timeIndex = 0
        view.alpha = 1.0f
        view.visibility = View.VISIBLE

        // Starts the view one full width plus its left margin off-screen, so it slides in from the
        // left. With width 300 and margin 20, translationX goes from -320 to 0.
        var params = view.layoutParams as ViewGroup.MarginLayoutParams
        val left = params.leftMargin.toFloat()
        startAnim("translationX", view, -(view.width + left), 0f)
        //延时2.5秒后
        view.postDelayed(msgRunnable, 2500)
        adapter?.changeView(currentCount)
        //计数 +1
        currentCount++

    }

    /**
     * Shows the fade, then waits 5.5 s before entering again, only while notices remain.
     */
    private fun dismiss() {
        var view = getView() ?: return
        view.startAnimation(alphaAnim)
        setGone(true, view)
        timeIndex = -1
        if (haveNext()) {
            //如果还有下一个
            view.postDelayed(msgRunnable, 5500)
        }
    }

    private fun haveNext(): Boolean {
        return allCount > currentCount
    }

    /**
     * 获取 展示需要的View
     */
    private fun getView(): View? {
        return adapter?.getView()
    }


    private fun startAnim(propertyName: String, view: View, vararg values: Float) {
        var anim = ObjectAnimator.ofFloat(view, propertyName, *values)
        anim.duration = 500
        anim.start()
    }

    /**
     * Takes the view from the adapter, so it cancels nothing if the adapter has no view.
     */
    fun destroy() {
        getView()?.run {
            removeCallbacks(msgRunnable)
        }
    }
}
