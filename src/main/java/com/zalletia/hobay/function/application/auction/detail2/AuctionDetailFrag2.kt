/*
 * Shows one online auction item: an image carousel, prices and times, the latest bids, tabbed
 * detail pages below, a countdown and a status badge. Setup begins in bindRxPresenter, which
 * builds the presenter from the "id" argument. initData then requests the detail and the five
 * latest bids, and the presenter answers through auctionOlProductDetails and get5AuctionOlBids.
 * The isMarch code in the detail drives setStatus, which recolours views and swaps the countdown
 * for the end notice through color and showTimer. The click handler and the later views read
 * presenter.resp for the seller id, end time and status, so they act only after the detail has
 * loaded.
 */
package com.zalletia.hobay.function.application.auction.detail2

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.function.application.auction.detail2.bottom.AuctionFragPageAdapter
import com.zalletia.hobay.function.application.auction.detail2.bottom.AuctionIntroFrag
import com.zalletia.hobay.function.application.auction.hall.MinuteCountdownTimer
import com.zalletia.hobay.function.application.auction.hall.SecondTimer
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailBubblePopup
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_auction_detail2.*

/**
 * 拍卖商品
 */
class AuctionDetailFrag2 : BaseFragment(), CommonActivity.OnMenuRightClickListener, IAuctionDetail.View {
    lateinit var presenter: AuctionDetailPresenter2

    // Reads fragmentManager with a non-null assertion, so this must first be touched while the
    // fragment is attached; configViews does that.
    val bottomAdapter by lazy {
        AuctionFragPageAdapter(fragmentManager!!)
    }

    val topAdapter by lazy {
        // Starts with no images; auctionOlProductDetails fills it later.
        ProductImagePagerAdapter(null)
    }

    val bidAdapter by lazy {
        AuctionBidAdapter()
    }

    // The page-view null check guards the callback from firing after the fragment's views are
    // gone, since the synthetic lookup then yields null.
    val mPopupWindow by lazy {
        ProductDetailBubblePopup(baseActivity as Activity, View.OnClickListener {
            if (vp_product_imgs != null)
                presenter.showPopupNear(baseActivity, it, vp_product_imgs)
        })
    }

    override fun configViews() {
        initTopViewPager()
        initBidList()
        initBottomViewPager()

        // onClick is declared further down, but as a property it is initialized at construction,
        // before configViews runs, so it is never null here.
        arrayOf(view6, bottomView, bottomView2).forEach { it.setOnClickListener(onClick) }


    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing bundle and a missing key both fall back to -1. Factory.start always puts a
        // value under this key.
        val id = arguments?.getLong("id", -1) ?: -1L
        if (id == -1L) {
            ToastUtils.toastShort("获取数据失败, 请重试")
            // On this path the lateinit presenter is left unassigned, and the base presenter is
            // returned instead.
            super.finishActivity()
            return super.bindRxPresenter()
        }
        presenter = AuctionDetailPresenter2(id).apply { attachView(this@AuctionDetailFrag2) }
        return presenter
    }


    override fun initData() {
        // Both requests start together, so the two callbacks may arrive in either order.
        presenter.auctionOlProductDetails()//获取商品信息
        presenter.get5AuctionOlBids()//获取五条拍卖交易记录
    }


    private fun initBottomViewPager() {
        // A limit of 2 keeps up to two pages on each side alive, so tab pages keep their state
        // while the user switches tabs.
        view_pager.setOffscreenPageLimit(2)
        view_pager.adapter = bottomAdapter
        tab_layout.setupWithViewPager(view_pager)

    }

    private fun initTopViewPager() {
        topAdapter.setItemClickListener(object : OnItemClickListener<ProductImagesBean> {
            override fun onItemClick(bean: ProductImagesBean?, sharedImageView: View?, position: Int) {
                openPhotoViewer(bean, sharedImageView, position)
            }

            // The tapped bean and view are not used; every image URL is passed with the tapped
            // position, so the viewer opens on that image and can swipe through the rest.
            fun openPhotoViewer(bean: ProductImagesBean?, view: View?, position: Int) {
                val images = ArrayList<String>()
                topAdapter.images.forEach {
                    images.add(it.imageUrl)
                }
                LookPhotoActivity.start(baseActivity, position, *images.toTypedArray())
            }

        })
        vp_product_imgs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // ViewPager positions start at 0, so the third image (position 2) reads as 3 of
                // the total count.
                tv_indicator.text = getString(R.string.look_number, position + 1, topAdapter.count)
            }

        })

        vp_product_imgs.adapter = topAdapter
        // Shows 1 of 0 until the images arrive; auctionOlProductDetails resets it once the data is
        // swapped in.
        tv_indicator.text = getString(R.string.look_number, 1, topAdapter.count)

    }

    private fun initBidList() {
        rv_newbid.setAdapter(bidAdapter)
        rv_newbid.setLayoutManager(LinearLayoutManager(mBaseActivity))
        rv_newbid.addItemDecoration(DIYItemDecoration())

    }

    override fun auctionOlProductDetails(auctionDetailResp: AuctionDetailResp) {
        //上方轮播图
        val productImagesList = ArrayList<ProductImagesBean>()
        auctionDetailResp.auctionOlProductImages?.forEach {
            productImagesList.add(ProductImagesBean().apply { imageUrl = it.imgUrl })
        }
        topAdapter.images = productImagesList
        // The data swap returns the carousel to its first page, so the indicator goes back to 1.
        tv_indicator.text = getString(R.string.look_number, 1, topAdapter.count)//图片第一张
        tv_title.text = auctionDetailResp.name
        tv_applernum.text = auctionDetailResp.applerNumber.toString() //出价次数
        tv_browsernum.text = auctionDetailResp.browserNum.toString()//浏览次数
        // A current price of 0.0 means there is no bid yet, so the starting price is shown.
        // Example: price 100 and currentPrice 0.0 show 100; currentPrice 120 shows 120.
        TextFormatUtils.setIconAmount(if (auctionDetailResp.currentPrice == 0.0) auctionDetailResp.price else auctionDetailResp.currentPrice, tv_price)//当前价
        TextFormatUtils.setIconAmount(auctionDetailResp.price, tv_beginbid_price)//起拍价
        TextFormatUtils.setIconAmount(auctionDetailResp.securityPayment, tv_bail_price)//保证金
        TextFormatUtils.setIconAmount(auctionDetailResp.scope, tv_price_range_num)//加价范围

        // A market price of 0.0 shows the text "无" instead of an amount.
        if (auctionDetailResp.normalPrice == 0.0) {//市场价
            tv_market_price.text = "无"
        } else {
            TextFormatUtils.setIconAmount(auctionDetailResp.normalPrice, tv_market_price)
        }

        // A timestamp of 0 shows "无"; any other value goes to formatTimeSmart.
        tv_bid_time.text = if (auctionDetailResp.beginTime == 0L) "无" else DateUtils.formatTimeSmart(auctionDetailResp.beginTime)//开始时间
        tv_end_time.text = if (auctionDetailResp.endTime == 0L) "无" else DateUtils.formatTimeSmart(auctionDetailResp.endTime)//结束时间

        tv_manager.text = auctionDetailResp.nickname//负责人
        ImageLoader.loadImage(iv_shopicon, auctionDetailResp.headPortrait)
        tv_shopname.text = "(${auctionDetailResp.shopName})"//店铺名称

        //详情
        val fragment = bottomAdapter.getItem(0) as AuctionIntroFrag
        fragment.setData(auctionDetailResp.auctionOlProductDescriptionImages, auctionDetailResp.description)

        // 0未开始 1正在进行 -1已结束
        setStatus(auctionDetailResp.isMarch)

    }

    override fun get5AuctionOlBids(list: ArrayList<FiveAuctionOlBids>?) {
        // Null and empty lists are treated alike. The heading, divider, list and spacer are hidden
        // together, so the section takes no space.
        if (list == null || list.size == 0) {
            tv8.visibility = View.GONE
            line.visibility = View.GONE
            rv_newbid.visibility = View.GONE
            view3.visibility = View.GONE
        } else {
            tv8.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            rv_newbid.visibility = View.VISIBLE
            view3.visibility = View.VISIBLE
            bidAdapter.setNewData(list)
            // setEnd runs only if the detail has already arrived. If the bids come back first, the
            // adapter is not told that the auction has ended.
            presenter.resp?.let {
                bidAdapter.isEnd = it.isMarch == -1
            }


        }
    }


    override fun onMenuRightClick(item: View?) { // 右上角
        mPopupWindow.showNearView(item)
    }


    override fun onPause() {
        super.onPause()
        // Clears any progress dialog left open, so it does not stay on screen when the user leaves
        // mid-request.
        hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading these lazy properties creates the timers if nothing touched them before, then
        // cancels them.
        secondTimer.cancel()
        minuteTimer.cancel()
    }

    // Both timers write to the same six clock views, so whichever ticks last decides what is
    // shown. Here splitMillis entries 0 to 2 are shown as days, hours and minutes.
    val minuteTimer by lazy {
        MinuteCountdownTimer(millisInFuture, object : MinuteCountdownTimer.MinuteListener {
            override fun refreshThrottled() {

            }

            override fun onDayCountdown(day: Long) {
                val hms = DateUtils.splitMillis(day)
                tv_clock1.text = "${hms[0]}"
                tv_clock2.text = "${hms[1]}"
                tv_clock3.text = "${hms[2]}"
                tv_clock1txt.text = "天"
                tv_clock2txt.text = "时"
                tv_clock3txt.text = "分"
            }

        })
    }

    // Read only when a timer is first created, so changing it afterwards does not affect a timer
    // that already exists.
    var millisInFuture = 1000L
    val secondTimer by lazy {
        SecondTimer(millisInFuture, object : SecondTimer.SecondInterface {
            override fun onFinish2() {
            }

            override fun onTick2(day: Long) {
                // Entries 1 to 3 are shown as hours, minutes and seconds, skipping the day entry
                // that minuteTimer shows.
                val hms = DateUtils.splitMillis(day)
                tv_clock1.text = "${hms[1]}"
                tv_clock2.text = "${hms[2]}"
                tv_clock3.text = "${hms[3]}"
                tv_clock1txt.text = "时"
                tv_clock2txt.text = "分"
                tv_clock3txt.text = "秒"

            }

        })

    }

    // Codes 0, 1 and -1 show the timer banner; -2, 2 and 3 hide it and show the review badge
    // instead. Any other code leaves every view as it was.
    fun setStatus(status: Int) {
        //状态判断
        when (status) {
            0 -> {//未开始
                tv_acting.text = "即将开始"
                view1.visibility = View.VISIBLE
                view1.setBackgroundResource(R.drawable.ic_auction_detail_timerprev)
                tv_price_txt.setTextColor(resources.getColor(R.color.color_41aaec))
                tv_price.setTextColor(resources.getColor(R.color.color_41aaec))
                // Before the start, the price and the clock are both blue. While the auction runs,
                // the price turns orange but the clock stays blue. After the end, the clock and
                // the bid button turn grey.
                color(resources.getColor(R.color.color_41aaec))
                showTimer(true)
            }
            1 -> {//进行中
                tv_acting.text = "正在进行"
                view1.visibility = View.VISIBLE
                view1.setBackgroundResource(R.drawable.ic_auction_detail_timering)
                tv_price_txt.setTextColor(resources.getColor(R.color.color_ff4b00))
                tv_price.setTextColor(resources.getColor(R.color.color_ff4b00))
                color(resources.getColor(R.color.color_41aaec))
                showTimer(true)
            }
            -1 -> {//已结束
                tv_acting.text = "已结束"
                view1.visibility = View.VISIBLE
                view1.setBackgroundResource(R.drawable.ic_auction_detail_timered)
                tv_price_txt.setTextColor(resources.getColor(R.color.color_ff4b00))
                tv_price.setTextColor(resources.getColor(R.color.color_ff4b00))
                color(resources.getColor(R.color.color_aaaaaa))
                showTimer(false)
            }
            -2 -> {//未开拍
                view1.visibility = View.GONE
                tv_audit_status.visibility = View.VISIBLE
                tv_audit_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_nopass, 0, 0, 0)
                tv_audit_status.text = "未开拍"
                tv_audit_status.setBackgroundColor(resources.getColor(R.color.color_b5b5b5))
            }
            2 -> {//待审核
                view1.visibility = View.GONE
                tv_audit_status.visibility = View.VISIBLE
                tv_audit_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_ing, 0, 0, 0)
                tv_audit_status.text = "待审核"
                tv_audit_status.setBackgroundColor(resources.getColor(R.color.color_11aefd))
            }
            3 -> {//审核不通过
                view1.visibility = View.GONE
                tv_audit_status.visibility = View.VISIBLE
                tv_audit_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_nopass, 0, 0, 0)
                tv_audit_status.text = "审核不通过"
                tv_audit_status.setBackgroundColor(resources.getColor(R.color.fe563b))
            }
        }
    }


    // Applies one colour to the clock digit backgrounds through their helper, the two labels and
    // the bid button's background, so these always match.
    fun color(res: Int) {
        tv_clock1.helper.setBackgroundColorNormal(res)
        tv_clock2.helper.setBackgroundColorNormal(res)
        tv_clock3.helper.setBackgroundColorNormal(res)
        tv3.setTextColor(res)
        tv4.setTextColor(res)
        bottomView2.setBackgroundColor(res)
    }

    fun showTimer(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
        // shift when the state changes.
        val visibility: Int = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        tv_clock1.visibility = visibility
        tv_clock2.visibility = visibility
        tv_clock3.visibility = visibility
        tv_clock1txt.visibility = visibility
        tv_clock2txt.visibility = visibility
        tv_clock3txt.visibility = visibility
        tv3.visibility = visibility
        tv4.visibility = visibility
        tv2.visibility = visibility
        tv_amount.visibility = visibility

        // Always the opposite of the timer views: the end notice shows exactly when the clock is
        // hidden.
        val visibility2 = if (visible) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        tvEnd.visibility = visibility2
        bottomTextView.visibility = visibility2
        bottomTextView.text = "拍卖已结束"
        // The end time is filled in only once the detail has loaded; until then tvEnd keeps its
        // previous text.
        presenter.resp?.let {
            tvEnd.text = "${DateUtils.formatTime(it.endTime, "MM月dd日  HH:mm")}  结束"
        }
    }


    private val onClick = View.OnClickListener {

        // Rapid repeat taps are dropped, so one tap cannot open two screens or send two bid
        // requests.
        if (FastClickUtils.getInstance().isRapidClick)
            return@OnClickListener

        when (it) {
            view6 -> {//店铺
                // Does nothing until the detail has loaded, because the seller id comes from
                // presenter.resp.
                val resp = presenter.resp ?: return@OnClickListener
                ShopHomeAct.start(mBaseActivity, resp.userId)
            }

            bottomView -> {//在线客服
                // Also requires isAvailable() before opening the chat, which is keyed by the
                // seller's user id.
                if (!isAvailable()) return@OnClickListener
                val resp = presenter.resp ?: return@OnClickListener
                ChatAct.start(mBaseActivity, resp.userId.toString())
            }
            bottomView2 -> {//参与竞价
                // Unlike the other two actions, bidding does not wait for presenter.resp; the
                // presenter handles the request.
                presenter.applyAuction(baseActivity)
            }
        }


    }

    override fun getLayoutResId() = R.layout.frag_auction_detail2

    override fun getMenuRightIcon() = R.drawable.ic_product_option

    override fun getMenuRightTitle() = ""

    companion object Factory {

        @JvmStatic
        fun start(baseActivity: BaseActivity, id: Long) {
            val bundle = Bundle()
            bundle.putLong("id", id)
            baseActivity.openFragment(baseActivity.getString(R.string.auction_detail), AuctionDetailFrag2::class.java, bundle)
        }
    }


}
