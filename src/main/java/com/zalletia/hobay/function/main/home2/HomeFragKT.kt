/*
 * Builds a scrolling home screen from many section adapters joined by vlayout's DelegateAdapter,
 * and sends presenter results to the matching section. configViews creates the adapters in display
 * order, gives each a view type, registers this fragment as their callback, and sets up
 * pull-to-refresh, the rotating notice bar and the title transparency scroll listener. The
 * presenter reports back through the IView methods: setData hands the whole bean to every adapter,
 * while narrower results go to the first adapter of the matching class. Start, stop, hidden
 * changes and view destruction are forwarded to every adapter, and adapter reload requests are
 * throttled by timestamps.
 */
package com.zalletia.hobay.function.main.home2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.application.auction.list.ActionNoticeHelp
import com.zalletia.hobay.function.application.auction.list.NoticeAdapter
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.home.cityList.CityListFragment
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.dialog.Act515Dialog
import com.zalletia.hobay.function.main.home2.adapter.ActAdapter
import com.zalletia.hobay.function.main.home2.adapter.BackTopAdapter
import com.zalletia.hobay.function.main.home2.adapter.CashAdapter
import com.zalletia.hobay.function.main.home2.adapter.CustomizeAdapter
import com.zalletia.hobay.function.main.home2.adapter.DelegationAdapter
import com.zalletia.hobay.function.main.home2.adapter.IconAdapter
import com.zalletia.hobay.function.main.home2.adapter.MarketAdapter
import com.zalletia.hobay.function.main.home2.adapter.NewAdapter
import com.zalletia.hobay.function.main.home2.adapter.ProductAdapter
import com.zalletia.hobay.function.main.home2.adapter.ProductTitleAdapter
import com.zalletia.hobay.function.main.home2.adapter.SectionAdapter
import com.zalletia.hobay.function.main.home2.adapter.SwapAdapter
import com.zalletia.hobay.function.main.home2.adapter.TitleAdapter
import com.zalletia.hobay.function.main.home2.adapter.TopAdapter
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT
import com.zalletia.hobay.function.publishproduct.ProductCategory
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.StatusBarUtils
import com.ruffian.library.widget.RLinearLayout
import kotlinx.android.synthetic.main.frag_auction_list.*

class HomeFragKT : BaseFragment(), Home2Contract.IView, Home2Contract.AdapterCallBack {

    // Next view type to hand out. Each adapter takes it by post-increment, so the first adapter
    // gets 1. It is incremented only in configViews.
    private var viewType = 1

    private val presenter = Home2Presenter(this)

    private var isLoadProduct = false
    private var noData = false

    // The order of adapters here is the on-screen order. Lookups use firstOrNull by class, so only
    // the first TitleAdapter, IconAdapter or BackTopAdapter receives targeted results.
    private val homeAdapter = ArrayList<HomeAdapter>()

    // Caches the current title state so titleTransparent calls StatusBarUtils only on a change. It
    // starts false.
    private var statusBarTransparent = false

    // Created on the first open activity response and reused after that.
    private var actDialog: Act515Dialog? = null

    private val noticeHelp = ActionNoticeHelp()
    // Positions passed to changeView index this list, and its size is given to noticeHelp through
    // setCount.
    private val noticeData = ArrayList<AuctionMsgResp>()

    // last refresh times, used to throttle reloads to one per 15 seconds
    private var time = object {
        // A zero start value makes the first reload request always pass the 15 second check.
        var auction: Long = 0

        var market: Long = 0
    }

    // Set only by the swipe gesture, so refreshComplete ignores loads started from initData.
    private var isRefresh = false

    override fun bindRxPresenter(): Home2Presenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_auction_list

    override fun configViews() {
        refresh_layout.setOnRefreshListener {
            // The flag is set before netData so that the coming setData call is recognised as a
            // refresh result.
            isRefresh = true
            presenter.netData()
        }

        val virtualLayoutManager = VirtualLayoutManager(mBaseActivity)
        recycler.layoutManager = virtualLayoutManager

        val viewPool = RecyclerView.RecycledViewPool()
        // Types are handed out in order: TopAdapter 1, TitleAdapter 2, BackTopAdapter 3,
        // IconAdapter 4, SwapAdapter 5, then CashAdapter 6 only when showCash is on, so every
        // later type shifts by one depending on that flag.
        homeAdapter.add(TopAdapter(viewType++))//顶
        homeAdapter.add(TitleAdapter(viewType++).apply {
            setCityName(presenter.getCityName())
        })//头
        homeAdapter.add(BackTopAdapter(viewType++) {
            recycler.scrollToPosition(0)
        })//头
        homeAdapter.add(IconAdapter(viewType++))//中
        homeAdapter.add(SwapAdapter(viewType++))//中间1
        if (Environmental.getBean().showCash) {
            homeAdapter.add(CashAdapter(viewType++))//中间1
        }
        homeAdapter.add(MarketAdapter(viewType++))//中间2

        homeAdapter.add(NewAdapter(viewType++))//中间3
        homeAdapter.add(CustomizeAdapter(viewType++))//中间4
        homeAdapter.add(SectionAdapter(viewType++))//中间5
        homeAdapter.add(DelegationAdapter(viewType++))//中间7
        homeAdapter.add(ActAdapter(viewType++))//中间8
        // all product sections share one title view type and one product view type
        val titleType = viewType++
        val type = viewType++
        homeAdapter.add(ProductTitleAdapter(titleType, ProductCategory.ENTITY))
        homeAdapter.add(ProductAdapter(type, ProductCategory.ENTITY))
        homeAdapter.add(ProductTitleAdapter(titleType, ProductCategory.CIRCLE))
        homeAdapter.add(ProductAdapter(type, ProductCategory.CIRCLE))
        homeAdapter.add(ProductTitleAdapter(titleType, ProductCategory.SERVICE))
        homeAdapter.add(ProductAdapter(type, ProductCategory.SERVICE))
        // The three product sections share this type, so up to 10 recycled product views are
        // pooled across all of them.
        viewPool.setMaxRecycledViews(type, 10)

        // Every adapter gets this fragment as its callback before the list is attached, so
        // adapters can request reloads and a city change.
        for (adapter in homeAdapter) {
            adapter.setCallBackAdapter(this)
        }

        val delegateAdapter = DelegateAdapter(virtualLayoutManager)
        // Relies on every HomeAdapter being a DelegateAdapter.Adapter. The list order fixes the
        // section order on screen.
        delegateAdapter.addAdapters(homeAdapter.toList() as List<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>)
        recycler.setRecycledViewPool(viewPool)
        recycler.adapter = delegateAdapter

        // place the notice bar below the toolbar and the status bar
        val layoutParams = ll_t.layoutParams as ConstraintLayout.LayoutParams
        // Adds the toolbar height plus the status bar height to the margin already set in the
        // layout.
        layoutParams.topMargin = layoutParams.topMargin + (mBaseActivity.resources.getDimensionPixelSize(R.dimen.toolbar_height) + ChatInputUtils.getStatusBarHeight())
        noticeHelp.setAdapter(object : NoticeAdapter {
            override fun getView(): RLinearLayout {
                return ll_t
            }

            override fun changeView(position: Int) {
                // getOrNull makes an out-of-range position do nothing. The click listener is
                // replaced each time, so it always acts on the message currently shown.
                val msg = noticeData.getOrNull(position)
                if (null != msg) {
                    tv_t_t.text = msg.msg
                    if (msg.isUserImage()){
                        ImageLoader.load(iv_t_p, msg.imgUrl)
                    } else{
                        ImageLoader.loadImage(iv_t_p, msg.imgUrl)
                    }
                    // The right arrow is passed to setGone with true for HOMEPAGE_USER messages,
                    // which the click handler below does nothing for.
                    setGone(TextUtils.equals(msg.homepageMsgTaskType, "HOMEPAGE_USER"), iv_t_right)
                    ll_t.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // ORDER and PRODUCT open the product detail with msg.id, and GRADE
                            // opens member info. Any other type, including HOMEPAGE_USER, is
                            // ignored.
                            when (msg.homepageMsgTaskType) {
                                "HOMEPAGE_ORDER", "HOMEPAGE_PRODUCT" -> {
                                    ProductDetailAct.start(mBaseActivity, msg.id)
                                }
                                "HOMEPAGE_GRADE" -> {
                                    MemberInformationFragKT.start(mBaseActivity)
                                }
                                else -> {
                                }
                            }
                        }
                    })
                }
            }

        })

        // statusBarTransparent starts false, so this call really switches to the transparent state
        // and applies dark icons.
        titleTransparent(true)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Relies on VirtualLayoutManager being a LinearLayoutManager.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // The title is transparent only while the first item is position 0 and its top is
                // within 160 dp. For example, a top of -100 dp gives transparent and -200 dp gives
                // opaque. A missing view counts as 0, which gives transparent.
                val transparent = if (firstPosition == 0) {
                    Math.abs(linearLayoutManager.findViewByPosition(firstPosition)?.top
                            ?: 0) <= getDp(160)
                } else {
                    false
                }

                val titleAdapter = homeAdapter.firstOrNull { it is TitleAdapter } as? TitleAdapter
                titleAdapter?.changeState(transparent)
                titleTransparent(transparent)

            }
        })
    }

    private fun refreshComplete(isSuccess: Boolean) {
        // Only a swipe-started load touches the refresh indicator. The flag is then reset so later
        // loads are ignored.
        if (isRefresh) {
            refresh_layout.isRefreshing = false
            isRefresh = false
        }
    }

    override fun initData() {
        // Location is started before the first load. onDestroyView stops it.
        presenter.startLocation()
        presenter.netData()
    }

    override fun onStart() {
        super.onStart()
        // Becoming started reports the fragment's current hidden state to every adapter. onStop reports hidden.
        for (adapter in homeAdapter) {
            adapter.hidden(isHidden)
        }
    }

    // Called only from onHiddenChanged, so these loads happen on show and hide changes, not on the
    // first load. Icon, dialog and cart count need a logged-in user, while swap products load for
    // anyone. When the fragment is hidden, nothing loads.
    private fun queryAct() {
        val isVisible = !isHidden
        if (isVisible && UserPrefs.getInstance().isLoggedIn()) {
            presenter.icon()
            presenter.act()
            presenter.queryCartCount()
        }
        if (isVisible) {
            presenter.swap()
        }
    }

    override fun onStop() {
        super.onStop()
        for (adapter in homeAdapter) {
            adapter.hidden(true)
        }
    }


    override fun setData(bean: Home2Bean) {
        // Marks a pending refresh as done, then every adapter receives the full bean.
        refreshComplete(true)
        for (adapter in homeAdapter) {
            adapter.setHomeBean(bean)
        }
    }

    override fun getProductError() {
        noData = false
    }

    override fun refreshAuction() {
        val sysTime = System.currentTimeMillis()
        // For example, a load at t=0 s is sent, a call at 10 s is skipped, and a call at 16 s is
        // sent and becomes the new reference. The timestamp is stored when the request is sent,
        // whatever the result.
        if (sysTime - time.auction > 15_000L) {
            presenter.auctionBanner()
            time.auction = sysTime
        }
    }

    override fun refreshMarket() {
        val sysTime = System.currentTimeMillis()
        if (sysTime - time.market > 15_000L) {
            presenter.queryMarket()
            time.market = sysTime
        }
    }

    // The count, which may be null, goes only to the title adapter.
    override fun cartCountSuccess(resp: Int?) {
        val titleAdapter = homeAdapter.firstOrNull { it is TitleAdapter } as? TitleAdapter
        titleAdapter?.setCartCount(resp)
    }

    override fun queryMsgSuccess(data: List<AuctionMsgResp>?) {
        // The list is fully replaced, and null is treated as empty. An empty list hides the notice
        // bar, and setCount gives the helper the number of positions to rotate.
        noticeData.clear()
        if (null != data) {
            noticeData.addAll(data)
        }
        setGone(noticeData.isEmpty(), ll_t)
        noticeHelp.setCount(noticeData.size)
    }

    override fun selectCity() {
        super.openFragment("城市选择", CityListFragment::class.java, null, 0)
    }

    private inline fun <reified T>getAdapter():T?{
        for (adapter in homeAdapter) {
            if (adapter is T) {
                return adapter
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry data are handled. The cityName extra is passed to saveCity
        // even if it is null.
        if (null != data && resultCode == Activity.RESULT_OK) {
            val cityName = data.getStringExtra("cityName")
            presenter.saveCity(cityName)
        }
    }

    override fun changeCity(cityName: String?) {
        val titleAdapter = homeAdapter.firstOrNull { it is TitleAdapter } as? TitleAdapter
        titleAdapter?.setCityName(cityName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocationHelper.getInstance().stopLocation()
        // Lets each adapter release what it holds after the location updates stop.
        for (adapter in homeAdapter) {
            adapter.onDestroy()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        for (adapter in homeAdapter) {
            adapter.hidden(hidden)
        }
        if (hidden) {
            // The log tag is set only while the fragment is shown.
            App.logTag = ""
        } else {
            App.logTag = "HomeActivity"
        }
        // On hide, queryAct loads nothing because isHidden is already true.
        queryAct()
        if (!hidden) {
            // Reapplies the icon style for the cached state, because titleTransparent would skip
            // an unchanged state.
            if (statusBarTransparent) {
                StatusBarUtils.setDarkIcons(mBaseActivity)
            } else {
                StatusBarUtils.setLightIcons(mBaseActivity)
            }
        }
    }


    override fun actSuccess(resp: ActResp?) {
        // The dialog is shown only when isOpen is true. A null response is ignored.
        if (resp?.isOpen() == true) {
            if (null == actDialog) {
                actDialog = Act515Dialog(mBaseActivity)
            }
            actDialog?.setData(resp)
            actDialog?.show()
        }
    }


    // The same response feeds both the icon section and the back-to-top section.
    override fun iconSuccess(resp: ActResp?) {
        val iconAdapter = homeAdapter.firstOrNull { it is IconAdapter } as? IconAdapter
        iconAdapter?.setData(resp)
        val topTab = homeAdapter.firstOrNull { it is BackTopAdapter } as? BackTopAdapter
        topTab?.setData(resp)
    }

    override fun refreshNewProduct() {}

    // A transparent title uses dark status bar icons, and an opaque title uses light ones. An
    // unchanged state returns early.
    private fun titleTransparent(transparent: Boolean) {
        if (transparent == statusBarTransparent) return
        statusBarTransparent = transparent
        if (transparent) {
            StatusBarUtils.setDarkIcons(mBaseActivity)
        } else {
            StatusBarUtils.setLightIcons(mBaseActivity)
        }
    }
}
