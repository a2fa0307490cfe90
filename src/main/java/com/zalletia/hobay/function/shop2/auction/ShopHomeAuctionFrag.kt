/*
 * Shows a company's auction items in a pull-to-refresh list that loads more pages as the user
 * scrolls. The presenter is built from the company id in the arguments. The lazy-load hook asks it
 * for the first page only when it reports that a load is needed, and pull-to-refresh repeats that
 * load without a progress indicator. First-page results replace the adapter data and later pages
 * are appended; a page shorter than 10 items ends load-more. Tapping an item opens its auction
 * detail.
 */
package com.zalletia.hobay.function.shop2.auction

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListAdapter
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.shop2.decorate.SpaceItemDecoration
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class ShopHomeAuctionFrag : BaseLazyFragment(), IShopHomeAuction.View {
    private lateinit var presenter: ShopAuctionPresenter
    private lateinit var adapter: AuctionListAdapter
    override fun getLayoutResId(): Int {
        return R.layout.frag_refresh_recycler_gray
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing id falls back to -1, which closes the screen; in that case the presenter field
        // stays uninitialized and the base presenter is returned instead.
        val id = arguments?.getLong("args_company_id", -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            super.finishActivity()
            return super.bindRxPresenter()
        }
        presenter = ShopAuctionPresenter(id)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        refresh_layout.setOnRefreshListener {
            presenter.getDate(false)
        }

        initRecycler()
    }


    private fun initRecycler() {
        adapter = AuctionListAdapter()
        adapter.setLoadMoreView(GoodListLoadMoreView())
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, recycler, false).apply {
            findViewById<TextView>(R.id.tv_empty_desc).text = "暂无任何拍品"
        }

        adapter.setOnLoadMoreListener({
            // Pages hold 10 items, so the next page number comes from the items already shown: 20
            // items give 20 / 10 + 1 = 3, and integer division also gives 3 for 25 items.
            presenter.getNext(adapter.data.size / 10 + 1)
        }, recycler)

        adapter.setOnItemClickListener { adapter, view, position ->
            jumpInfo((adapter as? AuctionListAdapter)?.getItem(position)?.id ?: return@setOnItemClickListener)
        }


        recycler.addItemDecoration(SpaceItemDecoration(0, 10.dp, 0, 0, 10.dp, 10.dp))
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
    }

    private fun jumpInfo(id: Long) {
        // An id of 0 is treated as no id and opens nothing.
        if (id == 0L) return

        AuctionDetailFrag.start(activity, id)
    }

    override fun onGetData() {
        if (presenter.shouldGetDate())
            presenter.getDate(true)
    }

    override fun onInVisible() {
    }

    override fun getDateScs(date: MutableList<AuctionListResp>?) {
        if (refresh_layout.isRefreshing()) refresh_layout.setRefreshing(false)

        adapter.setNewData(date)
        if (date.isNullOrEmpty()) {
            // The empty view is built only once and is reused on later empty loads.
            if (adapter.emptyView == null) {
                val emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, recycler, false).apply {
                    findViewById<TextView>(R.id.tv_empty_desc).text = "暂无任何拍品"
                }
                adapter.setEmptyView(emptyView)
            }
        } else {
            // Fewer than 10 items means the first page is also the last, so load-more is closed at
            // once.
            if (date.size < 10) {
                adapter.loadMoreEnd()
            }

        }

    }

    override fun getDateFail() {
        if (refresh_layout.isRefreshing()) refresh_layout.setRefreshing(false)

    }

    override fun getNextScs(date: MutableList<AuctionListResp>?) {
        if (date.isNullOrEmpty()) adapter.loadMoreEnd()
        else {
            adapter.addData(date)
            if (date.size < 10) adapter.loadMoreEnd()
            else adapter.loadMoreComplete()
        }
    }

    override fun getNextFail() {
        // Failure is marked only while a load-more is in progress.
        if (adapter.isLoading) adapter.loadMoreFail()
    }

}
