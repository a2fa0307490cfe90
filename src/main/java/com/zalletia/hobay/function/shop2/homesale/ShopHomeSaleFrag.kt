/*
 * Shows a company's sale products in a two-column grid with pull-to-refresh and paged load-more.
 * The fragment builds its presenter from the company id argument, and the presenter's callbacks
 * drive the adapter: getDateScs and getDateFail handle page 1, while getNextScs and getNextFail
 * handle later pages. The first load happens lazily when the fragment becomes visible, and only
 * while the presenter still reports that page 1 is needed. A page shorter than 10 items is treated
 * as the last one, which ends load-more.
 */
package com.zalletia.hobay.function.shop2.homesale

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.RspSimpleProductInfo
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.LazyLoadFragment
import com.zalletia.hobay.function.shop2.search.ShopHomeAdapter
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class ShopHomeSaleFrag : LazyLoadFragment(), ShopHomeSaleContract.View2 {

    private lateinit var presenter: ShopHomeSalePresenter
    private lateinit var adapter: ShopHomeAdapter
    override fun getLayoutId() = R.layout.frag_refresh_recycler_gray

    override fun createPresenter(): BasePresenter<*> {
        // A missing argument falls back to -1, which is treated as having no company and closes
        // the screen.
        val id = arguments?.getLong("args_company_id", -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据出错, 请重试")
            super.finishActivity()
            return super.createPresenter()
        }
        // The presenter is kept in the field here, and initData and lazyLoad both use that field.
        return ShopHomeSalePresenter(id).apply { attachView(this@ShopHomeSaleFrag) }.also { presenter = it }
    }

    override fun initData() {
        // Pull-to-refresh reloads page 1 without the loading dialog.
        refresh_layout.setOnRefreshListener {
            presenter.getDate(false)
        }
        initRecycler()
    }

    private fun initRecycler() {
        adapter = ShopHomeAdapter(null)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // pages hold 10 items, so the next page follows from the loaded count
                val nextPage = adapter.data.size / 10 + 1
                // With 20 items loaded, 20 / 10 + 1 asks for page 3.
                presenter.getNext(nextPage)
            }
        }, recycler)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The item is looked up in the adapter passed to the callback, so a missing item
                // or a different adapter type is ignored.
                val data = (adapter as? ShopHomeAdapter)?.getItem(position)
                if (data != null) {
                    ProductDetailAct.start(mBaseActivity, (data as RspSimpleProductInfo).productId)
                }
            }
        }
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.addItemDecoration(ItemSpacingDecoration(5.dp, 3.dp))
        recycler.adapter = adapter
    }

    override fun lazyLoad() {
        // Fetches only before the first successful load or after a failed one, and shows the
        // loading dialog.
        if (presenter.shouldGetDate())
            presenter.getDate(true)
    }

    override fun onInvisible() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

     override fun getDateScs(list: List<RspSimpleProductInfo>?) {
        if (refresh_layout.isRefreshActive()) {
            refresh_layout.isRefreshing = false
        }
        // Replaces the whole list, so a refresh drops any pages added by load-more.
        adapter.setNewData(list)
        if (list.isNullOrEmpty()) {
            // The empty view is inflated once and kept on the adapter for later empty results.
            if (adapter.emptyView == null) {
                val emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, recycler, false)
                emptyView.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无任何特价商品"
                adapter.emptyView = emptyView
            }
        } else {
            // Fewer than 10 items means no further page exists, so load-more stops.
            if (list.size < 10) {
                adapter.loadMoreEnd()
            }
        }
    }

     override fun getDateFail() {
        if (refresh_layout.isRefreshActive()) {
            refresh_layout.isRefreshing = false
        }
    }

     override fun getNextScs(list: List<RspSimpleProductInfo>?) {
        // An empty page ends load-more without changing the list, while a full page of 10 keeps
        // load-more open.
        if (list.isNullOrEmpty()) {
            adapter.loadMoreEnd()
        } else {
            adapter.addData(list)
            if (list.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

     override fun getNextFail() {
        // Marks a failure only while the adapter is loading, so a late error leaves an idle footer
        // unchanged.
        if (adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }

}
