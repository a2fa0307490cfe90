/*
 * "My bargains": the products the user is cutting down to zero, ten a page with pull-to-refresh,
 * each with its countdown (MyHaggleProductAdapter). A row opens its bargain progress; the row's
 * button goes on cutting (running bargains), starts again from the product (expired ones) or shows
 * the result off from the progress page (finished ones), whose other button opens the order. When
 * a countdown runs out, that one bargain is fetched again.
 */
package com.zalletia.hobay.function.application.zero.haggleHome.myHaggle

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.FastClickUtils

/**
 * Serves as the presenter's view. Results come back through getDataScs and getDataFail with the
 * page they belong to. A single row can be redrawn through refreshByPos, and the whole list
 * reloaded from page 1 through refreshAll.
 */
class HaggleMineFragment : BaseFragment(), IMyHaggleProduct.View {

    /**
     * Lazy, so bindRxPresenter and configViews share one presenter, which is attached to this
     * fragment the first time either touches it.
     */
    private val presenter: MyHaggleProductPresenter by lazy {
        MyHaggleProductPresenter().apply { attachView(this@HaggleMineFragment) }
    }

    private val adapter = MyHaggleProductAdapter()

    /**
     * Looked up through requireView on every read, so it may only be used while the fragment's
     * view exists.
     */
    private val refreshView: RefreshView get() = requireView().findViewById(R.id.refresh_layout)

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler_gray

    override fun bindRxPresenter(): MyHaggleProductPresenter = presenter

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        recycler.addItemDecoration(DIYItemDecoration())
        // Pull-to-refresh reloads page 1. The spinner is stopped again in getDataScs or
        // getDataFail.
        refreshView.setOnRefreshListener { presenter.getData(refresh = true) }
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Pages hold 10 rows: 20 loaded rows ask for page 3.
            presenter.getData(adapter.data.size / 10 + 1)
        }, recycler)
        // Gets the row whose countdown ran out and hands it to getSingleProductInfo.
        adapter.onTimeOver = { presenter.getSingleProductInfo(it) }
        adapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.getInstance().isRapidClick) return@setOnItemClickListener
            adapter.getItem(position)?.let { ZeroDetailAct.Factory.start(mBaseActivity, it.secretId) }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtils.getInstance().isRapidClick) return@setOnItemChildClickListener
            // A position with no item ends the handler.
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            onRowButton(view, item)
        }
        recycler.adapter = adapter
    }

    /**
     * tv_right picks its target by status. tv_left opens the order only when orderId is non-zero;
     * with 0 it does nothing.
     */
    private fun onRowButton(view: View, item: RspMyHaggleListItem) {
        when (view.id) {
            R.id.tv_right -> when (item.status) {
                // An expired bargain starts over from the product.
                RspMyHaggleListItem.STATUS_OVER_TIME -> HaggleProductDetailFrag.start(item.productId, mBaseActivity)
                else -> ZeroDetailAct.Factory.start(mBaseActivity, item.secretId)
            }
            R.id.tv_left -> if (item.orderId != 0L) {
                HaggleBuyEntityOrderDetailActivity.launch(mBaseActivity, item.orderId)
            }
        }
    }

    override fun initData() {
        presenter.getData()
    }

    /**
     * Page 1 replaces all rows, and later pages are appended. A page of fewer than 10 rows ends
     * loading: 7 rows on page 2 are appended, then loadMoreEnd. Exactly 10 rows keeps load-more
     * on, so a final full page costs one more request, which comes back empty.
     */
    override fun getDataScs(page: Int, data: MutableList<RspMyHaggleListItem>?) {
        if (refreshView.isRefreshing) {
            refreshView.isRefreshing = false
        }
        if (page == 1) {
            adapter.setNewData(data)
            if (data == null || data.isEmpty()) {
                // The empty view is inflated once and then stays on the adapter for later empty
                // first pages.
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(emptyView())
                }
                adapter.loadMoreEnd()
            } else if (data.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else if (data == null || data.isEmpty()) {
            adapter.loadMoreEnd()
        } else {
            adapter.addData(data)
            if (data.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }

    private fun emptyView(): View {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        val empty = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, recycler, false)
        empty.findViewById<TextView>(R.id.tv_empty_desc).text = "您还没有参与砍价哦"
        return empty
    }

    /**
     * A failed first page leaves the shown rows unchanged. A failed later page marks load-more as
     * failed so it can be retried.
     */
    override fun getDataFail(page: Int) {
        if (refreshView.isRefreshing) {
            refreshView.isRefreshing = false
        }
        if (page > 1) {
            adapter.loadMoreFail()
        }
    }

    /**
     * pos counts data rows only. With one header, pos 2 refreshes adapter position 3.
     */
    override fun refreshByPos(pos: Int) {
        // The adapter's rows follow its header count.
        adapter.notifyItemChanged(pos + adapter.headerLayoutCount)
    }

    override fun getAdapterData(): MutableList<RspMyHaggleListItem>? = adapter.data

    override fun refreshAll() {
        presenter.getData(refresh = true)
    }

    /**
     * adapter.destroy runs before super.onDestroyView, while the fragment's view still exists.
     */
    override fun onDestroyView() {
        adapter.destroy()
        super.onDestroyView()
    }
}
