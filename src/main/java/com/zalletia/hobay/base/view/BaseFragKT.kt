/*
 * Builds each fragment's view through a StateLayoutManager made from the subclass's layout id and
 * keeps it for getStateLayoutManager. Calling that getter before onCreateView throws, because the
 * lateinit field is still unset.
 */
package com.zalletia.hobay.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ns.yc.ycstatelib.StateLayoutManager

abstract class BaseFragKT : BaseFragment(), IBaseKT {

    override fun getStateLayoutManager(): StateLayoutManager {
        return statusLayoutManager
    }

    private lateinit var statusLayoutManager: StateLayoutManager


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        statusLayoutManager =  createStateLayout(inflater.context, getLayoutId())
        return statusLayoutManager.rootLayout
    }

    /** The empty state laid over the content, made on first use. */
    private var emptyStateView: View? = null

    /** Runs when the user taps the empty state to try again; the state is already hidden. */
    open fun networkListener() {
    }

    /**
     * Covers the content with the empty state ("加载失败，点击重试"); tapping it brings the content
     * back and runs networkListener.
     */
    fun onEmptyShown() {
        val root = statusLayoutManager.rootLayout
        val state = emptyStateView ?: TextView(root.context).apply {
            text = "加载失败，点击重试"
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFFFFF.toInt())
            setTextColor(0xFF999999.toInt())
            isClickable = true
            setOnClickListener {
                onContentShown()
                networkListener()
            }
            root.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            emptyStateView = this
        }
        state.visibility = View.VISIBLE
        state.bringToFront()
    }

    /** Shows the content again, hiding the empty state if it is up. */
    fun onContentShown() {
        emptyStateView?.visibility = View.GONE
    }


}
