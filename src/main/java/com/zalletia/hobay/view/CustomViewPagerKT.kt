/*
 * Turns a ViewFlipper into an auto-scrolling banner whose only child is a ViewPager2. The
 * inherited flip timer calls showNext, which moves the pager forward one page. setBannerAdapter
 * wraps a caller's adapter so it has two extra positions and maps every position back with a
 * modulo. A page-change callback jumps silently away from both end positions, so swiping never
 * runs out. Touches pause the timer, turn short still taps into item clicks, and restart the timer
 * afterwards.
 */
package com.zalletia.hobay.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.orhanobut.logger.Logger
import com.zalletia.hobay.base.adapter.VH
import kotlin.math.abs

//轮播的viewpager2（Banner）
open class CustomViewPagerKT(context: Context, attrs: AttributeSet?) :
    FixViewFlipper(context, attrs), View.OnTouchListener {

    private lateinit var vp: ViewPager2
    private var clickListener: OnItemClickListener? = null

    init {
        initVP(context)
    }

    private fun initVP(context: Context) {
        vp = ViewPager2(context)
        // The pager is the flipper's single child; showNext is overridden, so the timer changes
        // pages rather than children.
        super.addView(vp, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val childAt = vp.getChildAt(0)
        // The listener goes on the first child the pager creates for itself, because that inner
        // view is what receives the touches.
        childAt?.setOnTouchListener(this)
        // Flips every 2000 ms.
        super.setFlipInterval(2000)
    }

    override fun showNext() {
        if (isEmptyOrOne()) {
            return
        }
        getAdapter()?.let {
            val currentItem = getCurrentItem()
            // After the last position, the pager wraps back to position 0.
            if (it.itemCount - 1 == currentItem) {
                vp.currentItem = 0
            } else {
                vp.currentItem = currentItem + 1
            }
        }
    }

    override fun startFlipping() {
        Logger.d("CustomViewPagerKT:  startFlipping")
        if (isEmptyOrOne()) {
            return
        }
        super.startFlipping()
    }

    /**
     * When there are fewer than two items, this also stops the timer.
     */
    fun isEmptyOrOne(): Boolean {
        val count = getAdapter()?.itemCount ?: 0
        if (count <= 1) {
            stopFlipping()
            return true
        }
        return false
    }

    fun getViewPager2() = vp

    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        vp.adapter = adapter

    }

    fun getAdapter() = vp.adapter

    fun getCurrentItem() = vp.currentItem

    fun setOnItemClickListener(l: OnItemClickListener) {
        clickListener = l
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean = true) {
        vp.setCurrentItem(item, smoothScroll)
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        vp.registerOnPageChangeCallback(callback)
    }

    fun setBannerAdapter(
        adapter: RecyclerView.Adapter<VH>,
        callback: ViewPager2.OnPageChangeCallback? = null,
        listener: OnItemClickListener?=null
    ) {

        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Example with 3 real items and 5 positions: idle at 0 jumps to 3, idle at 4
                    // jumps to 1. Both land on the same item (0 % 3 and 1 % 3).
                    if (adapter.itemCount <= 1) return
                    //真实数据的下标 Banner逻辑
                    val currentItem = getCurrentItem()
                    val itemCount = getAdapter()?.itemCount ?: 0
                    if (currentItem == 0) {
                        setCurrentItem(itemCount - 2, false)
                    } else if (currentItem == itemCount - 1) {
                        setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                val itemCount = adapter.itemCount
                if (itemCount == 0) return
                // Listeners get the real item index, so position 4 of 3 items reports 1.
                callback?.onPageSelected(position % itemCount)
            }
        })
        setAdapter(object : RecyclerView.Adapter<VH>() {
            override fun onBindViewHolder(holder: VH, position: Int) {
                val itemCount = adapter.itemCount
                if (itemCount == 0) return
                adapter.onBindViewHolder(holder, position % itemCount)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                return adapter.onCreateViewHolder(parent, viewType)
            }

            override fun getItemCount(): Int {
                val itemCount = adapter.itemCount
                // A single item gets no extra positions, so it can't scroll.
                return if (itemCount > 1) {
                    itemCount + 2
                } else {
                    itemCount
                }
            }
        })
        if (adapter.itemCount > 1) setCurrentItem(adapter.itemCount, false)
        listener?.let {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val itemCount = adapter.itemCount
                    if (itemCount == 0) return
                    // The raw current position from onTouch is reduced here to a real item index.
                    listener.onItemClick(position % itemCount)
                }
            })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var mDownX = 0f
    private var mDownCurrentTime = 0L
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.d("CustomViewPagerKT:  ACTION_DOWN")
                stopFlipping()
                mDownX = event.x
                mDownCurrentTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                Logger.d("CustomViewPagerKT:  ACTION_UP")
                // A tap counts only if it lasts under 800 ms and moves less than 30 px sideways.
                if (System.currentTimeMillis() - mDownCurrentTime < 800 && abs(mDownX - event.x) < 30) {
                    clickListener?.onItemClick(getCurrentItem())
                }
                startFlipping()
            }
            MotionEvent.ACTION_CANCEL -> {
                Logger.d("CustomViewPagerKT:  ACTION_CANCEL")
                startFlipping()
            }
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false
    }


}
