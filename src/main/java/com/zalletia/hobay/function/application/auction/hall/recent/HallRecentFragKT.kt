/*
 * Shows the bid records of one auction as a paged list with pull-to-refresh, using the auction id
 * and the "infoType" flag from the arguments. The first load and each refresh ask the presenter
 * with no list, so it fetches page one. Load-more passes the adapter's current data, so the
 * presenter can work out the next page. Results come back through getSuccess or getError, flagged
 * by whether they were for a page after the first.
 */
package com.zalletia.hobay.function.application.auction.hall.recent

import android.content.Context
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.hall.AuctionHallAdapter
import com.zalletia.hobay.function.application.auction.hall.AuctionHallContract
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import kotlinx.android.synthetic.main.frag_refresh_recycler.*

class HallRecentFragKT :BaseFragment(),AuctionHallContract.RecentView{
    override fun getLayoutResId() = R.layout.frag_refresh_recycler
    // The presenter takes this fragment as its view, and bindRxPresenter hands that same instance
    // to the base class.
    private val presenter = HallRecentPresenter(this)
    private val adapter = AuctionHallAdapter(null)
    override fun bindRxPresenter() = presenter

    override fun configViews() {
        val recycler = rv_select_goods_setting.apply { adapter = this@HallRecentFragKT.adapter }
        refresh_layout.setOnRefreshListener{ presenter.query(null)  }
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // A missing "infoType" key or missing arguments both default to true.
        adapter.setProfitOnly(arguments?.getBoolean("infoType",true)?:true)
        // adapter.data is everything loaded so far, and the presenter turns its size into the next
        // page number.
        adapter.setOnLoadMoreListener({ presenter.query(adapter.data as List<FiveAuctionOlBids>) }, recycler)
    }

    override fun initData() {
        arguments?.let {
            presenter.setId(it.getLong("infoId"))
            // Only this first load asks for a progress display. Without arguments nothing is
            // loaded at all.
            presenter.query(null, true)
        }
    }

    override fun getError(isMore: Boolean) {
        // isMore is true when the failed request was for page two or later, so only the load-more
        // footer shows the failure.
        if (!isMore) {
            refresh_layout.setRefreshing(false)
        } else {
            adapter.loadMoreFail()
        }
        setEmpty()
    }


    override fun getSuccess(result: RspSearchInfo<FiveAuctionOlBids>?, isMore: Boolean) {
        if (!isMore) refresh_layout.setRefreshing( false)
        setSearchResult(result, isMore, adapter)
        setEmpty()
    }

    private fun setEmpty() {
        // The empty view is attached once, on the first result or error, and is never replaced
        // after that.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, rv_select_goods_setting)
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context,id:Long?, isSelf: Boolean=true) {
            // A null id starts nothing. isSelf is stored under "infoType" and read back in
            // configViews.
            id?.let {
                val bundle = Bundle()
                bundle.putLong("infoId", it )
                bundle.putBoolean("infoType", isSelf )
                CommonActivity.start(context, "出价记录", HallRecentFragKT::class.java, bundle)
            }
        }
    }
}
