/*
 * What the seller's own published lists share (the tasks of TaskCenterLauncher, the coupons of
 * CouponLauncher): one paged list on home_frag_task_list with pull-to-refresh, load-more by pages
 * of 10 and a publish button, and a text in place of the list while nothing is published.
 */
package com.zalletia.hobay.function.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView

abstract class PublishedListFrag<T> : BaseFragment() {

    protected abstract val adapter: RVAdapter<T, VH>

    /** The text shown while nothing is published. */
    protected abstract val emptyText: String

    /** Loads a page of the list (the first one with a dialog when the screen opens). */
    protected abstract fun load(page: Int, isDialog: Boolean)

    /** Opens the publishing screen (the publish button). */
    protected abstract fun publish()

    override fun getLayoutResId(): Int = R.layout.home_frag_task_list

    override fun initData() {
        val root = requireView()
        val recycler = root.findViewById<RecyclerView>(R.id.rv_task)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({ load(adapter.data.size / 10 + 1, false) }, recycler)
        recycler.adapter = adapter
        root.findViewById<SwipeRefreshLayout>(R.id.srl_task).setOnRefreshListener { load(1, false) }
        root.findViewById<View>(R.id.tv_task_publish).apply {
            visibility = View.VISIBLE
            setOnClickListener { publish() }
        }
        load(1, true)
    }

    /** Shows a page the backend sent (the first one replaces the list). */
    protected fun showPage(info: RspSearchInfo<T>?, isMore: Boolean) {
        complete()
        setSearchResult(info, isMore, adapter)
        if (!isMore && adapter.data.isEmpty() && adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.rv_task))
            adapter.emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = emptyText
        }
    }

    protected fun showPageError(isMore: Boolean) {
        complete()
        if (isMore) {
            adapter.loadMoreFail()
        }
    }

    override fun complete() {
        view?.findViewById<SwipeRefreshLayout>(R.id.srl_task)?.isRefreshing = false
    }
}
