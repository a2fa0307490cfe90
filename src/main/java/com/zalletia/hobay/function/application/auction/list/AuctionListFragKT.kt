/*
 * Shows a paged auction list in a RecyclerView with a header (banners, broadcasts), a rotating
 * notice strip, and an overflow popup menu. loadNet fires five presenter requests, and each result
 * comes back through its own View callback. Header data goes to AuctionListHeader, list pages go
 * to the adapter through setSearchResult, and notice messages are kept in timeTip, which
 * ActionNoticeHelp rotates through changeView. Pull-to-refresh repeats the same batch without a
 * progress dialog, and load-more asks presenter.load for a page number worked out from the
 * adapter's item count.
 */
package com.zalletia.hobay.function.application.auction.list

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.AuctionAct
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.notice.AuctionNoticeAda
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT
import com.zalletia.hobay.function.application.auction.me.AuctionConstants
import com.zalletia.hobay.function.application.auction.select.SelectAuctionFragKT
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RLinearLayout
import kotlinx.android.synthetic.main.frag_auction_list.*

class AuctionListFragKT :
    BaseFragment(),
    AuctionListContract.View,
    CommonActivity.OnMenuRightClickListener {

    // Created once on the first menu click and reused afterwards, so the click listeners are
    // attached a single time.
    private var popupWindow: PopupWindow? = null

    // Starts at 0, so the first refreshNotice call always passes the throttle.
    private var lastRefreshTime = 0L
    private val adapter = AuctionNoticeAda()
    private val presenter = AuctionListPresenter(this)
    // Lazy because the synthetic recycler view exists only after the layout is inflated; first
    // touched in configViews.
    private val mHead by lazy { AuctionListHeader(recycler, this, lifecycle) }
    // Backing list that changeView indexes into; it is replaced wholesale on each message query.
    private val timeTip = ArrayList<AuctionMsgResp>()
    private val noticeHelp = ActionNoticeHelp()

    override fun getLayoutResId(): Int {
        return R.layout.frag_auction_list
    }

    override fun initData() {
        loadNet()
    }

    override fun configViews() {
        // A swipe refresh reloads everything but suppresses the progress indicator.
        refresh_layout.setOnRefreshListener {
            loadNet(false)
        }
        recycler.adapter = adapter
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.addHeaderView(mHead.view2)
        // Keeps the header visible even when the empty view is shown.
        adapter.setHeaderAndEmpty(true)
        adapter.emptyView = emptyView(recycler)
        recycler.addItemDecoration(AuctionItemDecoration(0, 1))
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Integer division assumes pages of 10, e.g. itemCount 20 gives 20 / 10 + 1 = page 3.
            presenter.load(adapter.itemCount / 10 + 1)
        }, recycler)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                adapter.getItem(position)?.apply {
                    jumpInfo(id)
                }
            }
        noticeHelp.setAdapter(object : NoticeAdapter {
            override fun getView(): RLinearLayout = ll_t

            override fun changeView(index: Int) {
                // getOrNull skips an index outside the current message list, for example after
                // timeTip shrinks on a new query.
                timeTip.getOrNull(index)?.let { msg ->
                    tv_t_t.text = msg.msg
                    if (msg.isUserImage()) {
                        ImageLoader.load(iv_t_p, msg.imgUrl)
                    } else {
                        ImageLoader.loadImage(iv_t_p, msg.imgUrl)
                    }
                    // The listener is reset on every rotation, so a tap opens the product
                    // currently shown.
                    ll_t.setOnClickListener { jumpInfo(msg.productId) }
                }
            }
        })
    }

    override fun bindRxPresenter(): AuctionListPresenter {
        return presenter
    }

    // The same five requests serve the first load and pull-to-refresh; only the progress flag
    // differs.
    private fun loadNet(showProgress: Boolean = true) {
        presenter.load(1, showProgress)
        presenter.loadPicData(showProgress)
        presenter.loadBroadcast()
        // Notice pages always restart from page 1 with isRefresh set, which replaces the list
        // instead of appending.
        presenter.loadNoticeAuction(1, loadHome = true)
        presenter.queryAuctionMsg()
    }

    private fun jumpInfo(id: Long) {
        // An id of 0 is treated as "no target" and opens nothing.
        if (id == 0L) {
            return
        }
        AuctionDetailFrag.start(mBaseActivity, id)
    }

    private fun emptyView(container: ViewGroup): View {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.empty_me_auction, container, false)
        val btn = view.findViewById<Button>(R.id.btn_join)
        btn.text = "去发布"
        btn.setOnClickListener {
            // The publish page is opened only while isAvailable() holds; otherwise the tap does
            // nothing.
            if (isAvailable()) {
                SelectAuctionFragKT.start(mBaseActivity)
            }
        }
        val desc = view.findViewById<TextView>(R.id.desc)
        desc.text = "亲~当前还没有任何拍品哦"
        return view
    }

    // Throttled to at most once every 15 seconds
    override fun refreshNotice() {
        val now = System.currentTimeMillis()
        // For example, a call 10 s after the last accepted one returns early, and one at 16 s
        // reloads and moves the window.
        if (now - lastRefreshTime < 15000) {
            return
        }
        lastRefreshTime = now
        presenter.loadNoticeAuction(1, loadHome = true)
    }

    override fun queryAuctionMsgSuccess(data: List<AuctionMsgResp>?) {
        timeTip.clear()
        data?.let { timeTip.addAll(it) }
        // A null or empty result clears timeTip, hides the strip and sets the rotation count to 0.
        setGone(timeTip.isEmpty(), ll_t)
        noticeHelp.setCount(timeTip.size)
    }

    override fun loadNoticeAuctionSuccess(data: RspSearchInfo<AuctionListResp>?, isMore: Boolean) {
        if (!isMore) {
            refresh_layout.isRefreshing = false
        }
        // Passes the adapter to the base class, which fills or appends the list according to
        // isMore.
        super@AuctionListFragKT.setSearchResult(data, isMore, adapter)
    }

    override fun loadPicDataSuccess(data: AuctionListBannerResp) {
        mHead.loadPicDataSuccess(data)
    }

    override fun loadError(isMore: Boolean) {
        if (isMore) {
            adapter.loadMoreFail()
        } else {
            refresh_layout.isRefreshing = false
        }
    }

    override fun loadBroadcastSuccess(data: List<HomeBroadcastResp>?) {
        mHead.loadBroadcastSuccess(data)
    }

    override fun loadSuccess(data: RspSearchInfo<AuctionListResp>?, isMore: Boolean) {
        // Only the record list is handed to the header; the paging fields of data are not used
        // here.
        mHead.queryAuctionMsgSuccess(data?.recordList)
    }

    override fun onMenuRightClick(item: View?) {
        // Builds the popup lazily, then anchors it below the clicked menu item.
        if (popupWindow == null) {
            initPop()
        }
        popupWindow?.showAsDropDown(item)
    }

    private fun initPop() {
        popupWindow = PopupWindow(130.getDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_auction_home, null)
        popupWindow?.contentView = contentView
        popupWindow?.isOutsideTouchable = true
        // A non-null background together with isOutsideTouchable lets taps outside the popup
        // dismiss it.
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        contentView.findViewById<View>(R.id.tv_first).apply {
            setOnClickListener {
                if (isAvailable()) {
                    AuctionManageFragKT.start(mBaseActivity)
                }
                // The popup closes on every tap, even when isAvailable() blocks navigation.
                popupWindow?.dismiss()
            }
        }
        contentView.findViewById<View>(R.id.tv_second).apply {
            setOnClickListener {
                if (isAvailable()) {
                    AuctionConstants.start(mBaseActivity)
                }
                popupWindow?.dismiss()
            }
        }
        contentView.findViewById<View>(R.id.tv_third).apply {
            setOnClickListener {
                if (isAvailable()) {
                    SelectAuctionFragKT.start(mBaseActivity)
                }
                popupWindow?.dismiss()
            }
        }
    }

    override fun getMenuRightIcon(): Int {
        return R.drawable.ic_product_option
    }

    override fun getMenuRightTitle(): String {
        return ""
    }

    companion object {
        /**
         * Lets Java callers open the screen without going through Companion; it only delegates to
         * AuctionAct.
         */
        @JvmStatic
        fun start(act: BaseActivity) {
            AuctionAct.start(act)
        }
    }

    private class AuctionItemDecoration(
        leftRight: Int,
        topBottom: Int
    ) : DIYItemDecoration(leftRight, topBottom) {
        /**
         * Draws the bottom spacing only for position 0, the header, and leaves list rows without
         * it.
         */
        override fun shouldDrawBottom(itemPos: Int): Boolean {
            return itemPos == 0
        }
    }
}
