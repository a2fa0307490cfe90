/*
 * The shop's bargain tab: the shop's bargain products (company id from the arguments) in a grid
 * with pull-to-refresh and paging by 10. Tapping a product opens its bargain detail; tapping its
 * bargain button starts the bargain (or, once started, opens it) on the zero-price detail screen.
 * The first page is loaded when the tab is first shown, and again while it is still missing.
 */
package com.zalletia.hobay.function.shop2.homezero

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class BargainFragment : BaseLazyFragment(), IHomeZero.View {

    // Assigned only in bindRxPresenter, and only when the arguments carry a company id.
    private lateinit var presenter: ShopHomeZeroPresenter
    // Created with the fragment and kept for every refresh and page.
    private val adapter = HomeZeroAdapter()

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler_gray

    override fun bindRxPresenter(): RxPresenter<*> {
        // Missing arguments and a missing key both give -1, which is taken to mean there is no
        // shop to load.
        val id = arguments?.getLong("args_company_id", -1L) ?: -1L
        // Without a company id, the fragment shows a toast, finishes its activity and returns the
        // base presenter in place of a ShopHomeZeroPresenter.
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            super.finishActivity()
            return super.bindRxPresenter()
        }
        presenter = ShopHomeZeroPresenter(id)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        // A pull-to-refresh reloads page 1 without a progress dialog.
        refresh_layout.setOnRefreshListener { presenter.no_queryStoreBargainProducts(1, false) }
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // The next page is derived from the number of rows loaded, with 10 rows per page: 20
            // loaded rows give 20 / 10 + 1 = 3.
            presenter.no_queryStoreBargainProducts(adapter.data.size / 10 + 1, false)
        }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.getInstance().isRapidClick()) return@setOnItemClickListener
            adapter.getItem(position)?.let { HaggleProductDetailFrag.start(it.id, mBaseActivity) }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtils.getInstance().isRapidClick() || view.id != R.id.tv_barter || !isAvailable) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // An empty secretId means the bargain has not started yet: receive starts it, and
            // showReceiveProduct then opens it. A started bargain is opened directly.
            if (TextUtils.isEmpty(item.secretId)) {
                presenter.receive(item)
            } else {
                ZeroDetailAct.Factory.start(mBaseActivity, item.secretId)
            }
        }
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.adapter = adapter
    }

    override fun onGetData() {
        // Page 1 is requested with a dialog only while shouldGetDate says it is still needed.
        if (presenter.shouldGetDate()) presenter.no_queryStoreBargainProducts(1, true)
    }

    override fun showProducts(info: RspSearchInfo<RspHanggleListProduct>, isMore: Boolean) {
        // The refresh spinner is stopped whether this is the first page or a later one.
        if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
        // A null result is handled as an empty page.
        val data: List<RspHanggleListProduct> = info.result ?: emptyList()
        if (!isMore) {
            adapter.setNewData(data)
            if (data.isEmpty()) {
                // The empty view is inflated once and kept for later empty first pages.
                if (adapter.emptyView == null) {
                    val emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, recycler, false)
                    emptyView.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无砍价商品"
                    adapter.setEmptyView(emptyView)
                }
            } else if (data.size < 10) {
                // A first page of fewer than 10 rows is also the last page, so load-more ends.
                adapter.loadMoreEnd()
            }
        } else if (data.isEmpty()) {
            adapter.loadMoreEnd()
        } else {
            adapter.addData(data)
            // A full later page of 10 rows leaves load-more open; a shorter page ends it.
            if (data.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }

    override fun showProductsError(isMore: Boolean) {
        if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
        // Only a later page that is still loading is marked failed; a first-page failure just
        // stops the spinner.
        if (isMore && adapter.isLoading) adapter.loadMoreFail()
    }

    override fun showReceiveProduct(product: RspHaggleReceiveProduct) {
        // The new bargain is opened by the secretId the server returned.
        ZeroDetailAct.Factory.start(mBaseActivity, product.secretId)
    }
}
