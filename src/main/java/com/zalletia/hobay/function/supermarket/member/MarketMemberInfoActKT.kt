/*
 * Shows one supermarket member's profile, balances and two paged lists (purchase orders and
 * transfer records) in tabs, and lets the user transfer funds to that member. initData stores the
 * user and storage ids in the presenter and fires the first info, order and transfer queries. The
 * presenter's results come back through the IView callbacks, which fill the header views and feed
 * the two adapters. A transfer runs as: asset query, then the amount dialog, then the pay-password
 * step, then presenter.transfer; on success the info and the first transfer page are reloaded. A
 * collapsing app bar switches the top bar between a transparent style and an opaque style.
 */
package com.zalletia.hobay.function.supermarket.member

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.StatusBarUtils
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.act_super_member_info.*
import kotlin.math.abs

class MarketMemberInfoActKT : BaseActivity(), MarketMemberInfoContract.IView {

    /**
     * Tracks the top-bar style last applied, so that changeState only repaints when the style
     * actually flips; it starts as true to match the transparent initial look.
     */
    private var stateTransparent = true

    /**
     * Scroll threshold in pixels: the toolbar height set at construction, plus the status bar
     * height added in initStatusBar.
     */
    private var height: Int = 0

    /**
     * Shared transfer request: initData fills toUserId, the dialog callback fills amount, and the
     * same object goes to presenter.transfer and FriendDataFrag.
     */
    private val bean = MarketTransferBean()

    init {
        height = App.getsInstance().resources.getDimension(R.dimen.toolbar_height).toInt()
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_super_member_info
    }

    override fun complete() {
    }

    /**
     * Tab titles; their count also sets the pager's page count, and index 0 is the order tab.
     */
    private val titles = arrayOf("采购记录", "转账记录")

    private val presenter = MarketMemberInfoPresenter(this)

    override fun bindRxPresenter(): MarketMemberInfoPresenter {
        return presenter
    }

    companion object {
        /**
         * Starts the screen only when both ids are non-null: the bare return inside apply leaves
         * start itself, so startActivity is never reached.
         */
        @JvmStatic
        fun start(act: BaseActivity, userId: Long?, storageId: Long?) {
            val intent = Intent(act, MarketMemberInfoActKT::class.java).apply {
                val id = userId ?: return
                val type = storageId ?: return
                putExtra("infoId", id)
                putExtra("infoType", type)
            }
            act.startActivity(intent)
        }
    }

    /**
     * Wires the two-tab pager, the app-bar scroll listener and the back, transfer and profile
     * clicks.
     */
    override fun configViews() {
        tl.setupWithViewPager(vp)
        vp.adapter = object : PagerAdapter() {
            override fun getPageTitle(position: Int): CharSequence? {
                return getTitle(position)
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view == o
            }

            override fun getCount(): Int {
                return titles.size
            }

            // Removes the RecyclerView returned by instantiateItem, which is also the key that
            // isViewFromObject compares by equality.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View?)
            }

            // Builds a new RecyclerView for each page but reuses the single order or transfer
            // adapter, so loaded data survives when a page is destroyed and rebuilt.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = RecyclerView(container.context)
                recyclerView.layoutManager = LinearLayoutManager(container.context)
                val adapter = if (position == 0) {
                    orderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                        // Derives the next page from rows already loaded, with 10 rows per page:
                        // for example, 20 loaded rows give 20/10+1, so page 3 is requested.
                        val page = orderAdapter.itemCount / 10 + 1
                        presenter.queryOrder(page)
                    }, recyclerView)
                    orderAdapter
                } else {
                    transferAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                        val page = transferAdapter.itemCount / 10 + 1
                        presenter.queryTransfer(page)
                    }, recyclerView)
                    transferAdapter
                }
                adapter.loadMoreView = GoodListLoadMoreView()
                recyclerView.adapter = adapter
                container.addView(recyclerView)
                return recyclerView
            }

            private fun getTitle(position: Int): String {
                return titles[position]

            }
        }
        // Keeps the transparent style while the collapse distance is smaller than height. For
        // example, with height 80 and an offset of -100, 80 > 100 is false, so the bar turns
        // white.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            changeState(height > abs(verticalOffset))
        })

        iv_back.setOnClickListener {
            super.onBackPressed()
        }

        // Asks for the current user's assets first; the dialog opens only in getMyAssetsSuccess,
        // once the wallet amount is known.
        transfer.setOnClickListener {
            presenter.getMyAssets()
        }

        v_p.setOnClickListener {
            FriendDataFrag.start(bean.toUserId, this)
        }
    }

    /**
     * Reads the ids passed by start and loads the header plus page 1 of both lists.
     */
    override fun initData() {
        val id = intent?.getLongExtra("infoId", 0)
        val type = intent?.getLongExtra("infoType", 0)

        // getLongExtra falls back to 0 when an extra is absent, so this branch is taken only when
        // intent itself is null.
        if (id == null || type == null) {
            super.onBackPressed()
            return
        }
        bean.toUserId = id

        // set must run before the queries, because applyInfo, queryOrder and queryTransfer are
        // issued right after it for this member.
        presenter.set(id, type)
        presenter.applyInfo()
        presenter.queryOrder(1)
        presenter.queryTransfer(1)

    }


    override fun initStatusBar() {

        // Grows the top bar by the status bar height and makes the status bar translucent, so the
        // bar sits under it; this also raises the scroll threshold used by changeState.
        if (v_top != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ChatInputUtils.StatusBarHeight.getStatusBarHeight().apply {
                height += this
            }

            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
            v_top.layoutParams = layoutParams
            StatusBarUtils.StatusBarHelper.setTranslucentView(this, 0, null)
        }
    }


    /**
     * A null response leaves the header unchanged.
     */
    override fun applyInfoSuccess(resp: MarketMemberManageResp?) {
        if (resp != null) {
            ImageLoader.load(iv_header, resp.headPortrait)
            tv_name.text = resp.username
            tv_company.text = resp.companyName
            // The join-time text is written only when updateTime exists, and it is formatted as a
            // year-month-day date.
            if (resp.updateTime != null) {
                val time = resp.updateTime ?: return
                tv_join_time.text = String.format("（%s加入）", DateUtils.formatTime(time, "yyyy-MM-dd"))
            }
            tv_balance.text = PriceFormatUtils.formatAmount(resp.cbpIncomeBalance)
            tv_buy.text = PriceFormatUtils.formatAmount(resp.cbpIncomePurchase)
            tv_transfer_money.text = PriceFormatUtils.formatAmount(resp.cbpIncomeTotal)

        }
    }


    /**
     * Reloads the balances and restarts the transfer list at page 1, so the new transfer is shown.
     */
    override fun transferSuccess() {
        ToastUtils.showToast("转云仓易贝成功")
        presenter.applyInfo()
        presenter.queryTransfer(1)
    }

    /**
     * Passes the current user's storage income to the dialog as the available amount, then shows
     * it; a null result shows nothing.
     */
    override fun getMyAssetsSuccess(assets: MyAssets?) {
        if (assets != null) {
            transferDialog.setWallet(assets.storageCbpIncome)
            transferDialog.show()
        }
    }

    /**
     * Binds one purchase-order row.
     */
    class OrderAdapter(layoutResId: Int) :
            RVAdapter<MarketOrderResp, VH>(layoutResId) {
        override fun convert(holder: VH?, item: MarketOrderResp?) {
            bindOrderItem(holder, item)
        }

        private fun bindOrderItem(holder: VH?, item: MarketOrderResp?) {
            if (holder != null && item != null) {
                holder.setText(R.id.buy_time, DateUtils.formatTime(item.createTime))
                holder.setText(R.id.buy_money, PriceFormatUtils.formatAmount(item.payAmount))
                val view = holder.getView<TextView>(R.id.tv_buy_name)
                val money = holder.getView<TextView>(R.id.buy_money)
                // A permission other than 1 hides the product name and the arrow; this matches the
                // click handler, which opens detail only when permission is 1.
                if (item.permission != 1) {
                    view.text = "采购-商品"
                    money.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }else {
                    view.text = "采购-${item.productName}"
                    money.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_right, 0)
                }
            }
        }
    }

    /**
     * Binds one transfer record: the date goes in the name slot and the time of day in the time
     * slot, so both rows share item_market_member.
     */
    class TransferAdapter(layoutResId: Int) :
            RVAdapter<PayDetailResp, VH>(layoutResId) {
        override fun convert(holder: VH?, item: PayDetailResp?) {
            bindTransferItem(holder, item)
        }

        private fun bindTransferItem(holder: VH?, item: PayDetailResp?) {

            if (holder != null && item != null) {
                holder.setText(R.id.tv_buy_name, DateUtils.formatTime(item.createTime, "yyyy-MM-dd"))
                holder.setText(R.id.buy_time, DateUtils.formatTime(item.createTime, "HH:mm:ss"))
                holder.setText(R.id.buy_money, PriceFormatUtils.formatAmount(item.changes))
            }
        }

    }

    /**
     * Created at construction, then reused by every page the pager builds and by the query
     * callbacks.
     */
    private val orderAdapter = createOrderAdapter()
    private val transferAdapter = createTransferAdapter()

    /**
     * After the adapter is updated, tv_time shows the creation time of the first record in the
     * result.
     */
    override fun queryOrderSuccess(info: RspSearchInfo<MarketOrderResp>?, isMore: Boolean) {
        super.setSearchResult(info, isMore, orderAdapter)
        setEmpty(orderAdapter)
        if (info != null) {
            val list = info.recordList
            if (list != null && !list.isEmpty()) {
                val info = list.first()
                // A creation time of 0 is treated as no time, so both time texts are cleared.
                if (info.createTime == 0L) {
                    tv_time.text = ""
                    time.text = ""
                    return
                }
                val first = DateUtils.formatTime(info.createTime)
                tv_time.text = first
                return
            }
        }
        // Reached on a null result or an empty list, so a stale time is cleared.
        tv_time.text = ""
        time.text = ""
    }

    /**
     * Marks load-more as failed only on a paging request; every error path still ensures that an
     * empty view exists.
     */
    override fun queryOrderError(isMore: Boolean) {
        if (isMore) {
            orderAdapter.loadMoreFail()
        }
        setEmpty(orderAdapter)
    }

    override fun queryTransferSuccess(info: RspSearchInfo<PayDetailResp>?, isMore: Boolean) {
        super.setSearchResult(info, isMore, transferAdapter)
        setEmpty(transferAdapter)
    }

    override fun queryTransferError(isMore: Boolean) {
        if (isMore) {
            transferAdapter.loadMoreFail()
        }
        setEmpty(transferAdapter)
    }

    /**
     * Sets the empty view only once, so repeated callbacks do not inflate the layout again.
     */
    private fun setEmpty(adapter: RVAdapter<out Any, VH>) {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty_transparent)
        }
    }

    private fun changeState(state: Boolean) {
        if (stateTransparent == state) {
            return
        }
        stateTransparent = state
        // Transparent style: white title and back icon, with dark status-bar icons. Opaque style:
        // dark title and icon on white, with light status-bar icons.
        if (state) {
            tv_title1.setTextColor(Color.WHITE)
            v_top.setBackgroundColor(Color.TRANSPARENT)
            iv_back.setImageResource(R.drawable.ic_back_white_new)
            StatusBarUtils.StatusBarHelper.setDarkIcons(this)
        } else {
            tv_title1.setTextColor(ContextCompat.getColor(App.getsInstance(), R.color.color_4D4D4D))
            v_top.setBackgroundColor(Color.WHITE)
            iv_back.setImageResource(R.drawable.ic_back_black_new)
            StatusBarUtils.StatusBarHelper.setLightIcons(this)
        }
    }

    /**
     * Row taps open an order detail only for permission 1. Type 1 opens the physical-goods sales
     * detail, and any other type opens the virtual-order detail with mode 2.
     */
    private fun createOrderAdapter(): RVAdapter<MarketOrderResp, VH> {
        val adapter = OrderAdapter(R.layout.item_market_member)
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MarketOrderResp?
            if (bean != null) {
                if (bean.permission == 1) {
                    if(bean.type == 1) {
                        //商品詳情
                        SalesEntityOrderDetailActivity.start(this, bean.orderId)
                    } else {
                        //服務商品
                        VirtualOrderDetailAct.start(this, 2, bean.orderId)
                    }
                }
            }
        }
        return adapter
    }

    private fun createTransferAdapter(): RVAdapter<PayDetailResp, VH> {
        return TransferAdapter(R.layout.item_market_member)
    }

    /**
     * Built lazily on the first transfer click and then reused; its callback receives the amount
     * entered in the dialog.
     */
    private val transferDialog by lazy {
        MarketTransferDialog(this, {
            bean.amount = it
            // Asks for the pay password with this amount, then sends the password and the filled
            // bean to the presenter.
            BasePayActKT.needPayPassword(it, { payPWD: String ->
                presenter.transfer(payPWD, bean)
            }, false, this)
        })
    }


}
