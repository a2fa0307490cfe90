/*
 * Lists the sign-ups for one market, ten per page. initData puts the storage id from the arguments
 * on the presenter and requests page 1, and later pages are requested by the adapter's load-more
 * listener. Results and failures come back through the IView callbacks. Tapping a row opens
 * ApplyInfoFragKT for that member with the same storage id.
 */
package com.zalletia.hobay.function.supermarket.apply.b

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyContract
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyPresenter
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFragKT
import kotlinx.android.synthetic.main.frag_recycler_white.*

/**
 * 报名名单
 *
 * infoId 超市id
 */
class ApplyListFragKT : BaseFragment(), SupermarketApplyContract.IView {

    private val presenter = SupermarketApplyPresenter(this)
    private val adapter = getAdapter()

    override fun getLayoutResId(): Int = R.layout.frag_recycler_white

    override fun configViews() {
        recycler.adapter = adapter
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // page size is 10
            val pageNo = adapter.itemCount / 10 + 1
            presenter.getApplyList(pageNo)
        }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let { ApplyInfoFragKT.start(mBaseActivity, it.userId, presenter.storageId) }
        }
    }

    override fun initData() {
        // Here infoId holds the storage id. With no arguments it falls back to 0L.
        presenter.storageId = arguments?.getLong("infoId") ?: 0L
        presenter.getApplyList(1)
    }

    override fun getApplyListSuccess(data: RspSearchInfo<MarketMemberManageResp>?, isMore: Boolean) {
        super.setSearchResult(data, isMore, adapter)
        setEmpty()
    }

    override fun getApplyListError(isMore: Boolean) {
        // Only a load-more failure marks the footer as failed. A first-page failure leaves the
        // list as it was and just ensures the empty view.
        if (isMore) {
            adapter.loadMoreFail()
        }
        setEmpty()
    }

    private fun setEmpty() {
        // The empty view is installed once, and later calls leave it in place.
        if (adapter.emptyView == null)
            adapter.setEmptyView(R.layout.empty, recycler)
    }

    private fun getAdapter() = ApplyListAdapter(R.layout.item_market_apply)

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, storageId: Long?) {
            storageId ?: return

            val bundle = Bundle()
            bundle.putLong("infoId", storageId)
            act.openFragment("报名名单", ApplyListFragKT::class.java, bundle)
        }
    }
}
