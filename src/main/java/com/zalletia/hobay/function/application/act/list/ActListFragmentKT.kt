/*
 * Shows the activity list with pull-to-refresh and load-more. configViews wires the adapter and
 * refresh listener, and initData asks the presenter for page 1. The presenter answers through
 * querySuccess or queryFail and then complete. Results go to the base setSearchResult, and only
 * load-more failures are marked. bindRxPresenter attaches this view, so it must run before any
 * query whose callbacks should reach the fragment. Tapping a row opens the detail screen and bumps
 * the row's heat count locally.
 */
package com.zalletia.hobay.function.application.act.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DisplayUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

/**
 * 活动列表
 */
class ActListFragmentKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, ActListContract.View {

    private val mAdapter = ActListAdapterKT()

    private val mActPresenter = ActListPresenter()

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment(act.getString(R.string.act), ActListFragmentKT::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler_gray

    override fun bindRxPresenter(): RxPresenter<*> {
        // Attaching before returning lets the presenter's callbacks reach this fragment.
        mActPresenter.attachView(this)
        return mActPresenter
    }

    override fun configViews() {
        mAdapter.setEmptyView(getEmptyView())
        mAdapter.setLoadMoreView(GoodListLoadMoreView())
        mAdapter.setOnLoadMoreListener(
            {
                // Derives the next page from the number of loaded items at the presenter's page
                // size of 10. For example, 20 items give page 3.
                val currentPage = mAdapter.data.size / 10 + 1
                mActPresenter.query(currentPage)
            }, recycler
        )
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val bundle = Bundle()
            val info = mAdapter.getItem(position)
            if (info != null) {
                // The detail screen receives the activity id under the key "infoId".
                bundle.putLong("infoId", info.id)
                openFragment(getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
                // The heat count rises only in the local item, and the row is rebound so the new
                // number shows without reloading.
                var heatNum = info.heatNum
                info.heatNum = ++heatNum
                adapter.notifyItemChanged(position)
            }
        }
        recycler.setAdapter(mAdapter)
        recycler.addItemDecoration(DIYItemDecoration(0, DisplayUtils.dpToPx(10f).toInt()))
        refresh_layout.setOnRefreshListener {
            // A refresh always restarts at page 1, so the presenter reports isMore as false.
            mActPresenter.query(1)
        }
    }

    override fun initData() {
        mActPresenter.query(1)
    }

    // The search icon opens SearchActActivityKT.
    override fun onMenuRightClick(item: View) {
        val intent = Intent(activity, SearchActActivityKT::class.java)
        activity.startActivity(intent)
    }

    override fun getMenuRightIcon(): Int = R.drawable.ic_black_search

    // An empty title leaves only the search icon in the menu.
    override fun getMenuRightTitle(): String = ""

    private fun getEmptyView(): View {
        val empty = LayoutInflater.from(activity).inflate(R.layout.empty, recycler, false)
        val emptyText = empty.findViewById<TextView>(R.id.tv_empty_desc)
        emptyText.text = "目前还没有发布任何活动，敬请期待..."
        return empty
    }

    override fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean) {
        super.setSearchResult(result, isMore, mAdapter)
    }

    override fun queryFail(isMore: Boolean) {
        // A first-page failure leaves the list as it is. Only a load-more failure puts the adapter
        // into its failed state.
        if (isMore) {
            mAdapter.loadMoreFail()
        }
    }

    // The presenter calls this last, after both success and error.
    override fun complete() {
        (refresh_layout as RefreshView).setRefreshing(false)
    }
}
