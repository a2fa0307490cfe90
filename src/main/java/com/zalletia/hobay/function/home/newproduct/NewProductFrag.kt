/*
 * Shows new products as a two-column grid with pull-to-refresh and paged load-more, handing every
 * fetch to NewProductPresenter and taking results back through setData and error. initData starts
 * location and loads page 1, and reaching the list end asks for the next page computed from the
 * loaded item count. Each page holds 10 items, matching the size the presenter requests, and
 * results go to the base class's setSearchResult together with the isMore flag.
 */
package com.zalletia.hobay.function.home.newproduct

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

/**
* 新品抢换frag
*/

class NewProductFrag : BaseFragment(), NewProductContract.IView {

    // Built with this fragment as its view, so the presenter calls back into setData and error.
    private val presenter = NewProductPresenter(this)

    private val adapter = NewProductAdapter()
    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment("新品抢换", NewProductFrag::class.java)
        }
    }

    override fun configViews() {
        ProductTitleFormatter.addBackTop(recycler)
        refresh_layout.setOnRefreshListener { initData() }
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.adapter = adapter
        adapter.setEmptyView(R.layout.empty, recycler)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // Next page is the loaded count divided by the page size of 10, plus one: with 20 items
        // loaded, 20 / 10 + 1 requests page 3; integer division means 25 items also gives page 3.
        adapter.setOnLoadMoreListener({ presenter.load(adapter.data.size / 10 + 1) }, recycler)

        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            // getItem returns a nullable item, so it is asserted non-null before its productId
            // opens the detail screen.
            ProductDetailAct.start(mBaseActivity, item!!.productId)
        }
        // In the two-column grid even positions form the left column and get a left edge, odd
        // positions form the right column and get a bottom edge, and every item gets a top edge.
        recycler.addItemDecoration(object : DIYItemDecoration(0, getDp(3)) {
            override fun shouldDrawBottom(itemPos: Int): Boolean {
                return itemPos % 2 == 1
            }

            override fun shouldDrawTop(itemPos: Int): Boolean {
                return true
            }

            override fun shouldDrawLeft(itemPos: Int): Boolean {
                return itemPos % 2 == 0
            }

            override fun shouldDrawRight(itemPos: Int): Boolean {
                return itemPos != 1 || itemPos != 2
            }
        })
    }

    // Refreshes the last item once the list is scrolled near its end
    private val refreshRunnable = Runnable {
        val itemCount = adapter.itemCount
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set in
        // configViews.
        val layoutManager = (recycler.layoutManager as LinearLayoutManager)
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Fewer than three items beyond the last visible one, e.g. 20 items with position 18
        // visible giving 2, rebinds the last item with payload 1.
        if (itemCount - lastVisibleItemPosition < 3) {
            adapter.notifyItemChanged(itemCount - 1, 1)
        }
    }

    private fun refreshTime() {
        // Removing first keeps at most one pending run, so repeated calls restart the one-second
        // delay instead of stacking runs.
        recycler.removeCallbacks(refreshRunnable)
        recycler.postDelayed(refreshRunnable, 1000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending run so it cannot reach the recycler after the view is destroyed.
        recycler.removeCallbacks(refreshRunnable)
    }

    override fun initData() {
        presenter.startLocation()
        presenter.load(1)
    }


    // isMore is true for pages after the first and is passed on to setSearchResult with the
    // adapter.
    override fun setData(date: RspSearchInfo<NewProductResp>, isMore: Boolean) {
        if (!isMore)
            refresh_layout?.isRefreshing = false
        super.setSearchResult(date, isMore, adapter)
    }

    // A failed later page marks the adapter's load-more as failed; a failed first page only sets
    // the refresh layout state.
    override fun error(isMore: Boolean) {
        if (isMore) {
            adapter.loadMoreFail()
        } else {
            refresh_layout?.isRefreshing = false
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_refresh_recycler_gray
    }
}
