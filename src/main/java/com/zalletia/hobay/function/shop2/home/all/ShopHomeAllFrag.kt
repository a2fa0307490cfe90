/*
 * Shows one company's products in a two-column grid with sort tabs, pull-to-refresh and paged
 * loading, backed by a ShopHomeAllPresenter built from the company id argument. A sort tab click
 * or a refresh asks the presenter for a fresh first page, and reaching the end of the list asks
 * for the next page, whose number comes from the count already in the adapter. The presenter
 * answers through getDateScs, getNextScs and getNextFail, which fill the adapter and drive its
 * load-more footer. The presenter comes from bindRxPresenter and the sort helper from configViews,
 * so both must run before any click or callback.
 */
package com.zalletia.hobay.function.shop2.home.all

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.RspSimpleProductInfo
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration
import com.zalletia.hobay.function.application.hobayTogether.communication.product.SortStateHelperKT
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.shop2.search.ShopHomeAdapter
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_shop_home_all.*

class ShopHomeAllFrag : BaseLazyFragment(), IShopHomeAll.View {

    private lateinit var presenter: ShopHomeAllPresenter
    private lateinit var adapter: ShopHomeAdapter
    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing argument and a stored -1 both end here, so the presenter is never assigned,
        // the activity is finished and the base presenter is returned instead.
        val companyId = arguments?.getLong("args_company_id", -1L) ?: -1L
        if (companyId == -1L){
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return super.bindRxPresenter()
        }
        presenter = ShopHomeAllPresenter(companyId)
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_home_all
    }

    override fun onInVisible() {
    }

    // Rapid repeat taps are dropped first. The sort helper then gets the click, and when it
    // reports the click as handled, no request is sent. Otherwise each tab sends its own sort key.
    private val clickListener: View.OnClickListener = View.OnClickListener {
        if (FastClickUtils.getInstance()
                .isRapidClick()
        ) {
            return@OnClickListener
        }
        if (sortHelper.handleSortClick(it)) {
            return@OnClickListener
        }

        when (it.id) {
            R.id.tv_sort_complex -> {
                presenter.getDate("default")
            }
            R.id.tv_sort_new -> {
                presenter.getDate("create_desc")
            }
            R.id.tv_sort_hot -> {
                presenter.getDate("renqi_desc")
            }
            R.id.tv_sort_price -> {
                // The price order is read after handleSortClick has seen this click: the up state
                // gives "price_asc" and any other state gives "price_desc".
                presenter.getDate(
                    sortHelper.getCurrentPriceState()
                        .let {
                            if (it == SortStateHelperKT.SortState.getStateUp()) {
                                "price_asc"
                            } else {
                                "price_desc"
                            }
                        }
                )
            }
        }
    }
    private lateinit var sortHelper: SortStateHelperKT
    override fun configViews() {
        ll_sort.visibility = View.VISIBLE
        tv_distance.visibility = View.GONE
        // A pull-to-refresh repeats the request with the key from presenter.loadApplyStatus() and
        // false as the second argument.
        refresh.setOnRefreshListener { presenter.getDate(presenter.sort, false) }
        val sortTextView = listOf(
            tv_sort_complex,
            tv_sort_new,
            tv_sort_hot
        )
        val sortPriceView = tv_sort_price
        sortHelper = SortStateHelperKT(sortTextView, sortPriceView)
        initRecycler()
        for (tv in arrayOf(
            tv_sort_complex,
            tv_sort_new,
            tv_sort_hot,
            tv_sort_price
        )) {
            tv.setOnClickListener(clickListener)
        }
    }

    // Checks direction -1, so this is true while the list can still scroll toward its top, and
    // false for a null view.
    private fun canScrollDown(v: RecyclerView?): Boolean {
        return v?.canScrollVertically(-1) ?: false
    }

    private fun initRecycler() {
        adapter = ShopHomeAdapter(null)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(
            {
                // The page number assumes pages of 10 items, so 20 loaded items request page 3,
                // and 25 loaded items also give page 3.
                val page = adapter.data.size / 10 + 1
                presenter.getNext(page)

            }, recycler
        )
        // Opens the product detail for the tapped item, ignoring rapid taps and any adapter that
        // is not a ShopHomeAdapter.
        adapter.setOnItemClickListener { b, _, i ->
            if (FastClickUtils.getInstance()
                    .isRapidClick()
            ) return@setOnItemClickListener
            (b as? ShopHomeAdapter)?.getItem(i)?.let {
                ProductDetailAct.start(mBaseActivity, (it as RspSimpleProductInfo).id)
            }
        }
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.addItemDecoration(ItemSpacingDecoration(5.getDp(), 3.getDp()))
        recycler.adapter = adapter
    }

    override fun onGetData() {
        // Loads the first page on a lazy show only when the presenter says data is still needed.
        if (presenter.shouldGetDate()) {
            presenter.getDate()
        }
    }

    override fun getDateScs(date: MutableList<RspSimpleProductInfo>?) {
        // Replaces the whole list with the new data, even when it is null or empty.
        adapter.setNewData(date)
        refresh.apply {
            if (isRefreshActive()) setRefreshing(false)
        }
        if (date.isNullOrEmpty()) {
            val emptyView = View.inflate(activity2, R.layout.empty, null)
            val tvMsg: TextView = emptyView.findViewById(R.id.tv_empty_desc)
            tvMsg.text = "暂无商品"
            adapter.setEmptyView(emptyView)
        } else {
            // A first page with fewer than 10 items, for example 7, has no more pages, so the
            // footer is ended at once.
            if (date.size < 10) {
                adapter.loadMoreEnd()
            }
        }
    }

    override fun getNextScs(date: MutableList<RspSimpleProductInfo>?) {
        // An empty page ends paging. A full page of exactly 10 items keeps load-more open, and any
        // smaller page ends it.
        if (date.isNullOrEmpty()) {
            adapter.loadMoreEnd()
        } else {

            adapter.addData(date)
            if (date.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    override fun getNextFail() {
        refresh.apply {
            if (isRefreshActive()) setRefreshing(false)
        }
        // The footer is marked as failed only while a load-more is in progress, so a failed
        // refresh does not change it.
        if (adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }
}
