/*
 * Shows recommended products of one category in a two-column staggered grid with pull-to-refresh
 * and paged load-more. start opens it with the category code in its arguments. initEvents passes
 * that code to the presenter and asks for page 1. The presenter reports back through loadSuccess
 * or loadError, which update the adapter and refresh state. A page holds 20 items: the next page
 * number is derived from the adapter's item count, and a result shorter than 20 ends load-more.
 */
package com.zalletia.hobay.function.home.product

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.publishproduct.ProductCategory
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class RecommendFragment : BaseFragment(), RecommendContract.IView {

    // Returns the same presenter instance that the listeners and initEvents call loadProduct on.
    override fun createPresenter(): ProductListPresenter {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_refresh_recycler_gray
    }


    override fun initData() {
        ProductTitleFormatter.addBackTop(recycler)
        recycler.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recycler.adapter = adapter
        recycler.addItemDecoration(GridSpacingDecoration())
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page is derived from the rows already shown; for example, 40 items gives 40
            // / 20 + 1 = page 3.
            presenter.loadProduct(adapter.itemCount / 20 + 1)
        }, recycler)
        refresh_layout.setOnRefreshListener {
            presenter.loadProduct(1)
        }
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            ProductDetailAct.start(super.getBaseActivity(), bean!!.id)
        }
    }

    override fun initEvents() {
        // getInt returns 0 when the key is absent, so enterType is null only when the fragment has
        // no arguments at all.
        val enterType: Int? = arguments?.getInt(ENTER)
        if (enterType != null) {
            presenter.setType(enterType)
        }
        presenter.loadProduct(1)
    }

    val presenter = ProductListPresenter(this)
    val adapter = RecommendAdapter()

    override fun loadSuccess(isMore: Boolean, data: RspSearchInfo<HomeProductResp>?) {
        if (!isMore)
            refresh_layout.setRefreshing(false)
        if (adapter.emptyView == null)
            adapter.setEmptyView(R.layout.empty)
        setSearchResult(data, isMore, adapter)
        val size = data?.result?.size ?: 0
        // A page shorter than the page size of 20 means no more data, so load-more is closed. An
        // empty or null result counts as size 0.
        if (size < 20) {
            adapter.loadMoreEnd()
        }
    }

    override fun loadError(isMore: Boolean) {
        if (isMore)
            adapter.loadMoreFail()
        else {
            refresh_layout.setRefreshing(false)
        }
    }

    override fun onDestroy() {
        // The flag is set before super.onDestroy so image reloads already posted by the adapter
        // skip loading.
        adapter.markDestroyed(true)
        super.onDestroy()
    }

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: android.view.View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            val lp =
                view.layoutParams as androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams
            val column = lp.spanIndex
            val bigSpace = 10.getDp()
            val smallSpace = 5.getDp()
            // Positions 0 and 1 form the first row of the two columns, so only they get a top gap.
            val topOffset = if (position == 1 || position == 0) bigSpace else 0
            // The outer edges get 10dp and each inner edge gets 5dp, so the gap between the
            // columns adds up to 10dp, the same as the outer margins.
            if (column == 0) {
                outRect.set(bigSpace, topOffset, smallSpace, bigSpace)
            } else {
                outRect.set(smallSpace, topOffset, bigSpace, bigSpace)
            }
        }
    }

    companion object {
        const val ENTER = "enter_type"
        @JvmStatic
        fun start(type: ProductCategory,act:BaseActivity) {
            // The category decides the screen title; its code goes into the arguments under ENTER
            // for initEvents to read.
            val title = when (type) {
                ProductCategory.ENTITY -> "实物商品"
                ProductCategory.CIRCLE -> "本地生活"
                ProductCategory.SERVICE -> "商企服务"
            }
            val b = Bundle()
            b.putInt(ENTER, type.code)
            act.openFragment(title, RecommendFragment::class.java, b)
        }
    }
}
