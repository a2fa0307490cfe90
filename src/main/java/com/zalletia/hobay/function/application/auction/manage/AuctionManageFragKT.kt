/*
 * Shows a four-tab auction management screen whose page position, adapter index in mAdapters and
 * list type passed to the presenter are all the same number (CHECK 0, DOING 1, FINISHED 2, START
 * 3). The presenter loads each list by that type, and its loadSuccess, loadError and deleteSuccess
 * callbacks use the type to pick the adapter. Row actions come back through
 * AuctionManageClickListener and lead to dialogs, editing, bidding or order screens. A
 * self-reposting Runnable on the ViewPager redraws one adapter from onStart until onStop.
 */
package com.zalletia.hobay.function.application.auction.manage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.application.auction.AuctionAct
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT
import com.zalletia.hobay.function.application.auction.manage.bid.BidLauncher
import com.zalletia.hobay.function.application.auction.publish.PublishAuctionFragment
import com.zalletia.hobay.function.application.auction.select.SelectAuctionFragKT
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_auction_manage.*

class AuctionManageFragKT : BaseFragment(), View.OnClickListener, AuctionManageClickListener, AuctionManageContract.View, CommonActivity.OnMenuRightClickListener, CommonActivity.EventListener {

    // Filled in configViews in type order, so mAdapters[type] is the adapter for that type; every
    // callback that indexes it needs configViews to have run first.
    private val mAdapters = ArrayList<AuctionManageAdapterKT>()
    // Passed to BidLauncher so onActivityResult can tell its result apart from every other result.
    private val timeRequestCode = 564
    // Delay in ms between redraws by action; secondCutdown lowers it from 60000 to 1000.
    var cutDown = 60000L//如果大于一秒刷新的是时间，一秒后刷新状态

    // Redraws the adapter at index FINISHED, then schedules itself again after cutDown; it stops
    // rescheduling only if mAdapters is empty or its callbacks are removed.
    private val action = object : Runnable {
        override fun run() {
            vp?.let {
                if (mAdapters.size > 0) {
                    mAdapters[AuctionManageFragKT.FINISHED].notifyDataSetChanged()
                    // cutDown is read on each repost, so a new value applies from the next tick
                    // unless the pending post is removed first.
                    vp.postDelayed(this, cutDown)
                }
            }
        }
    }

    // Used at once as ViewPager positions, mAdapters indices and presenter list types.
    companion object {
        @JvmStatic
        val CHECK = 0
        @JvmStatic
        val DOING = 1
        @JvmStatic
        val FINISHED = 2
        @JvmStatic
        val START = 3

        @JvmStatic
        fun start(c: Context) {
            // Opening the screen goes through AuctionAct with argument 2.
            AuctionAct.start(c, 2)
        }
    }


    // On a first-page result, the ViewPager child at index type is cast to RefreshView before the
    // data is handed to setSearchResult with that type's adapter.
    override fun loadSuccess(data: RspSearchInfo<AuctionManageResp>?, isMore: Boolean, type: Int) {
        if (!isMore) {
            var v = vp.getChildAt(type)
            (v as RefreshView).setRefreshing(false)
        } else {
            // Rows deleted here move later rows into pages already loaded, so those come again: drop them.
            (data?.recordList ?: data?.result)?.removeAll { row -> mAdapters[type].data.any { it.id == row.id } }
        }
        setSearchResult(data, isMore, mAdapters[type])
    }

    // A failed load-more is shown in the adapter's footer; a failed first page only touches the
    // page's RefreshView.
    override fun loadError(isMore: Boolean, type: Int) {
        if (isMore) {
            mAdapters[type].loadMoreFail()
        } else {
            var v = vp.getChildAt(type)
            (v as RefreshView).setRefreshing(false)
        }
    }

    // type and position are the values captured when the delete dialog was opened.
    override fun deleteSuccess(type: Int, position: Int) {
        mAdapters[type].remove(position)
    }

    override fun refreshDoing() {
        presenter.loadList(AuctionManageFragKT.DOING)
    }

    override fun starAuctionSuccess() {
        presenter.loadList(AuctionManageFragKT.FINISHED)
    }

    // A countdown on the running list reached zero, so that list is loaded again.
    override fun refreshFinished() {
        presenter.loadList(AuctionManageFragKT.FINISHED)
    }

    // The guard makes the switch happen once; removing the pending callback before posting keeps
    // two redraw chains from running together.
    override fun secondCutdown() {
        if (cutDown != 1000L) {
            cutDown = 1000L
            vp.removeCallbacks(action)
            vp.post(action)
        }
    }

    // bindRxPresenter attaches this fragment as the presenter's view.
    private val presenter = AuctionManagePresenter()

    override fun bindRxPresenter(): AuctionManagePresenter {
        presenter.attachView(this)
        return presenter
    }


    // Requests the first page of all four lists at once.
    override fun initData() {
        presenter.loadList(AuctionManageFragKT.CHECK)
        presenter.loadList(AuctionManageFragKT.DOING)
        presenter.loadList(AuctionManageFragKT.FINISHED)
        presenter.loadList(AuctionManageFragKT.START)
    }

    override fun configViews() {
        btn_publish.setOnClickListener(this)
        // Its size sets the page count, and its order must match the type constants.
        val titles = arrayOf("待审核", "待开拍", "拍卖中", "已结束")
        mAdapters.add(AuctionManageAdapterKT(AuctionManageFragKT.CHECK))
        mAdapters.add(AuctionManageAdapterKT(AuctionManageFragKT.DOING))
        mAdapters.add(AuctionManageAdapterKT(AuctionManageFragKT.FINISHED))
        mAdapters.add(AuctionManageAdapterKT(AuctionManageFragKT.START))
        // With four pages, a limit of 3 keeps every page alive, so getChildAt and the adapters
        // always have a page.
        vp.offscreenPageLimit = 3
        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val refreshView = RefreshView(context)
                val rv = RecyclerView(context)
                rv.layoutManager = LinearLayoutManager(context)
                rv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                initAdapter(rv, position)
                refreshView.setContentView(rv)
                // Pull-to-refresh reloads page 1 of this page's list.
                refreshView.setOnRefreshListener {
                    presenter.loadList(position, 1, false)
                }
                container.addView(refreshView)
                return refreshView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        tab.setupWithViewPager(vp)

    }

    override fun dealActivityResult(): Boolean {
        return true
    }


    private fun initAdapter(rv: RecyclerView, position: Int) {
        val adapter = mAdapters[position]
        rv.adapter = adapter
        adapter.setListener(this)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Next page assumes 10 items per page: 20 loaded items give 20 / 10 + 1 = 3. After deletions
            // the page holding the next unseen row comes, and loadSuccess drops its rows already shown.
            presenter.loadList(position, adapter.data.size / 10 + 1)
        }, rv)

        adapter.emptyView = emptyView(rv, position)

        // This lambda's position is the row index, not the page position; the row's id opens the
        // auction detail.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val resp = adapter.getItem(position) as AuctionManageResp
            AuctionDetailFrag.start(mBaseActivity, resp.id)
        })

    }

    private fun emptyView(container: ViewGroup, position: Int): View {
        val emptyView = LayoutInflater.from(container.context).inflate(R.layout.empty_me_auction, container, false)
        val btn = emptyView.findViewById<Button>(R.id.btn_join)
        btn.text = "去发布"
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The empty-state button runs the same path as tapping the publish button.
                this@AuctionManageFragKT.onClick(btn_publish)
            }
        })

        val tv = emptyView.findViewById<TextView>(R.id.tv_title)
        // Only the CHECK page (position 0) keeps the publish button; the other pages hide it and
        // show a generic empty message.
        if (position > 0) {
            btn.visibility = View.GONE
            tv.text = "亲~这里是空的哦"
        } else {
            tv.text = "亲~您还没有发布任何拍品"
        }
        return emptyView
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auction_manage
    }

    override fun getMenuRightTitle(): String {
        return "竞换大厅"
    }

    // Only btn_publish is handled; any other view does nothing.
    override fun onClick(v: View?) {
        when (v) {
            btn_publish -> {
                SelectAuctionFragKT.start(mBaseActivity)
            }
        }
    }

    // The delete runs only on the confirm button, and the row is removed later in deleteSuccess.
    override fun delete(type: Int, position: Int, id: Long) {
        SelectDialog(mBaseActivity)
                .setTitleText("确认删除?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightListener(View.OnClickListener {
                    presenter.delete(type, position, id)
                })
                .show()
    }

    override fun edit(id: Long) {
        val bundle = Bundle()
        bundle.putLong("infoId", id)
        bundle.putInt("infoType", PublishAuctionFragment.productType)
        // The publish screen gets the auction id and product type in its arguments.
        super.openFragment(getString(R.string.auction_product), PublishAuctionFragment::class.java, bundle, 0);
    }

    // preEndTime is compared with System.currentTimeMillis(), so it is taken as epoch
    // milliseconds; once that time has passed, bidding is refused with a toast.
    override fun start(item: AuctionManageResp) {
        if (System.currentTimeMillis() >= item.preEndTime) {
            ToastUtils.showToast("预期结束时间已过")
            return
        }
        // An OK result for this request reloads the DOING list in onActivityResult.
        BidLauncher.start(mBaseActivity, item.id, timeRequestCode)
    }

    // An id of 0 means no order id is known yet, so the order is fetched by bid and opened in
    // getOrderSuccess.
    override fun order(id: Long, bid: Long) {
        if (id == 0L) {
            presenter.loadOrderByAuction(bid)
        } else {
          HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, id)
        }
    }


    override fun getOrderSuccess(bean: OrdersDetailBean) {

        HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, bean.orderId)
    }

    // Results other than RESULT_OK are ignored; any request code other than timeRequestCode
    // reloads the CHECK list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == timeRequestCode) {
                refreshDoing()
            } else {
                //发布成功进入待审核列表
                presenter.loadList(AuctionManageFragKT.CHECK)
            }
        }
    }


    // Starts the redraw loop while the fragment is started; onStop cancels it.
    override fun onStart() {
        super.onStart()
        vp.post(action)
    }

    override fun onStop() {
        super.onStop()
        vp.removeCallbacks(action)
    }

    // The right-hand menu item opens the auction list screen.
    override fun onMenuRightClick(item: View?) {
        AuctionListFragKT.start(mBaseActivity)
    }
}
