/*
 * "My auctions": three tabbed lists of the user's own auctions, the ones being bid on, the ones
 * won and the finished ones. The list types double as the adapters' row layouts (Type2) and the
 * presenter's query types (MeAuctionType). Each page pulls to refresh and loads more by pages of
 * 10. Row buttons bid in the hall, view the order of a won auction, or pay for it; an auction won
 * without an order yet gets one made first. AuctionAct hosts it as its second tab, which Type2.open
 * and start select.
 */
package com.zalletia.hobay.function.application.auction.me

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.AuctionAct
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.hall.AuctionHallFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity

class AuctionConstants : BaseFragment(), MeAuctionContract.View, MeAuctionClickListener {

    private val presenter = MeAuctionPresenter()

    /** Indexed by list type: types[i] is the type shown on page i, adapters[i] its adapter. */
    private val types = intArrayOf(Type2.bidding(), Type2.pay(), Type2.ended())
    private val titles = arrayOf("竞拍中", "已得拍", "已结束")
    private val adapters = types.map { MeAuctionAdapterKT(it) }
    private val refreshViews = arrayOfNulls<RefreshView>(types.size)

    override fun getLayoutResId(): Int = R.layout.frag_me_auction

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp.offscreenPageLimit = types.size
        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val refreshView = RefreshView(context)
                val rv = RecyclerView(context)
                rv.layoutManager = LinearLayoutManager(context)
                initAdapter(rv, position)
                refreshView.setContentView(rv)
                refreshView.setOnRefreshListener { presenter.load(1, types[position], false) }
                refreshViews[position] = refreshView
                container.addView(refreshView)
                return refreshView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
                refreshViews[position] = null
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        requireView().findViewById<TabLayout>(R.id.tab).setupWithViewPager(vp)
    }

    private fun initAdapter(rv: RecyclerView, position: Int) {
        val adapter = adapters[position]
        rv.adapter = adapter
        adapter.setListener(this)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Pages hold 10 rows: 20 loaded rows ask for page 3.
            presenter.load(adapter.data.size / 10 + 1, types[position], false)
        }, rv)
        adapter.emptyView = emptyView(rv)
        adapter.setOnItemClickListener { _, _, row ->
            adapter.getItem(row)?.let { AuctionDetailFrag.start(mBaseActivity, it.id) }
        }
    }

    private fun emptyView(container: ViewGroup): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.empty_me_auction, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = "亲~您还没有参加任何竞拍"
        val btn = view.findViewById<Button>(R.id.btn_join)
        btn.text = "去竞拍"
        // The auction list is the first tab of the host screen.
        btn.setOnClickListener { AuctionAct.start(mBaseActivity, 0) }
        return view
    }

    override fun initData() {
        types.forEachIndexed { index, type -> presenter.load(1, type, index == 0) }
    }

    private fun pageOf(type: Int): Int = types.indexOf(type)

    override fun loadSuccess(data: RspSearchInfo<MeAuctionResp>?, isMore: Boolean, type: Int) {
        val page = pageOf(type)
        if (page < 0) return
        if (!isMore) {
            refreshViews[page]?.isRefreshing = false
        }
        setSearchResult(data, isMore, adapters[page])
    }

    override fun loadError(isMore: Boolean, type: Int) {
        val page = pageOf(type)
        if (page < 0) return
        if (isMore) {
            adapters[page].loadMoreFail()
        } else {
            refreshViews[page]?.isRefreshing = false
        }
    }

    override fun lookOrder(orderId: Long) {
        HaggleBuyEntityOrderDetailActivity.launch(mBaseActivity, orderId)
    }

    override fun getOrderSuccess(bean: OrdersDetailBean, item: MeAuctionResp) {
        // The list stays open under the payment screen.
        OrderUtils.startPay(mBaseActivity, bean.type, false, bean)
    }

    override fun onBid(id: Long) {
        AuctionHallFrag.open(mBaseActivity, id)
    }

    override fun onView(item: MeAuctionResp) {
        // A won auction has no order until one is made for it.
        if (item.orderId == 0L) {
            presenter.saveOrderForAuction(item, false)
        } else {
            lookOrder(item.orderId)
        }
    }

    override fun onPay(item: MeAuctionResp) {
        if (item.orderId == 0L) {
            presenter.saveOrderForAuction(item, true)
        } else {
            presenter.getOrder(item)
        }
    }

    /**
     * The list types, in the names the row adapter reads, and the openers of this list.
     */
    companion object Type2 {
        /** Auctions joined and still running (or about to). */
        @JvmStatic
        fun bidding(): Int = MeAuctionType.TYPE_JOINED

        /** Auctions won, to pay for or to view. */
        @JvmStatic
        fun pay(): Int = MeAuctionType.TYPE_WON

        @JvmStatic
        fun ended(): Int = MeAuctionType.TYPE_FINISHED

        /** Opens the host screen on this list; it asks for a login first. */
        @JvmStatic
        fun start(context: Context) {
            AuctionAct.start(context, 1)
        }

        @JvmStatic
        fun open(context: Context) {
            start(context)
        }
    }
}
