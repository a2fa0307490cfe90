/*
 * Builds and drives the header at the top of an auction list: a banner pager with a page progress
 * bar, a broadcast ticker, a list of auction notices with countdowns, and cumulative statistics.
 * The owning screen pushes data in through loadPicDataSuccess, loadBroadcastSuccess and
 * queryAuctionMsgSuccess. Each of these stores or binds its data and toggles its section's
 * visibility. A lifecycle observer starts banner flipping and the notice refresh loop on start,
 * stops both on stop, and releases the statistics helper's runnable on destroy. All child views
 * are looked up from one inflated holder whenever they are needed.
 */
package com.zalletia.hobay.function.application.auction.list

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.CustomViewPagerKT

class AuctionListHeader(parent: ViewGroup, private val mView: AuctionListContract.View, lifecycle: Lifecycle) {

    /**
     * Inflated with attachToRoot false, so parent only supplies layout params; the caller must add
     * view2 to the hierarchy itself.
     */
    private val holderItem: VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_auction_list_head, parent, false))

    private val noticeAdapter: NoticeAdapter = createNoticeAdapter()

    /**
     * Base width in pixels that applyItemScale multiplies to size each notice item.
     */
    private val width = DisplayUtils.getDisplayMetrics2().widthPixels - 30.dp

    /**
     * Null until loadPicDataSuccess runs; the banner adapter reads it for both count and binding,
     * so null means zero pages.
     */
    private var bannerData: List<AuctionListBannerResp.AuctionOlBannerBean>? = null

    /**
     * Created on first use; destroy calls removeRunnable, which forces creation even if initNum
     * never ran.
     */
    private val totalHelp by lazy { TotalHelp() }

    /**
     * Created once and reused so that stopNotice can remove exactly this callback from the notice
     * view's queue.
     */
    private var noticeRunnable: Runnable? = null

    init {
        notice.run {
            adapter = noticeAdapter
            addItemDecoration(NoticeItemDecoration())
        }

        // getItem may return null for a stale position, in which case the click does nothing.
        noticeAdapter.setOnItemClickListener { _, _, position ->
            noticeAdapter.getItem(position)?.let {
                AuctionDetailFrag.start(parent.context, it.id)
            }
        }

        holderItem.getView<View>(R.id.tv_notice).setOnClickListener(NoticeClickListener(parent))

        initVP()

        // Ties the banner flipping and the notice loop to the host lifecycle so they do not run
        // while it is stopped.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun start() {
                vp?.startFlipping()
                startNotice()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun stop() {
                vp?.stopFlipping()
                stopNotice()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                removeRunnable()
            }
        })
    }

    private fun startNotice() {
        // Removing any pending callback first keeps repeated calls (every ON_START and every
        // queryAuctionMsgSuccess) from stacking several loops.
        stopNotice()
        if (noticeAdapter.itemCount > 0) {
            if (noticeRunnable == null) {
                noticeRunnable = object : Runnable {
                    override fun run() {
                        if (noticeAdapter.itemCount > 0) {
                            // Rebinding every item recomputes each countdown string; the loop ends
                            // itself once the adapter is empty.
                            noticeAdapter.notifyDataSetChanged()
                            notice.postDelayed(this, 60000)
                        }
                    }
                }
            }
            // post rather than postDelayed, so the first refresh happens right away and later ones
            // every 60 seconds.
            notice.post(noticeRunnable)
        }
    }

    private fun stopNotice() {
        notice.removeCallbacks(noticeRunnable)
    }

    private fun initVP() {
        // Banner pages are bare ImageViews filling the pager, with no layout file.
        vp.setBannerAdapter(
            object : RecyclerView.Adapter<VH>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                    return VH(ImageView(parent.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    })
                }


                override fun getItemCount(): Int {
                    return bannerData?.size ?: 0
                }

                override fun onBindViewHolder(holder: VH, position: Int) {
                    val pic = bannerData?.getOrNull(position)?.imageUrl
                    val imageView = holder.itemView as ImageView
                    if (pic != null && !TextUtils.isEmpty(pic)) {
                        ImageLoader.loadImage(imageView, pic)
                    }
                }
            },
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Progress is 1-based against a max equal to the banner count, e.g. with 3
                    // banners page index 2 sets progress 3 of 3, a full bar.
                    holderItem.getView<ProgressBar>(R.id.pb_banner).progress = position + 1
                }
            },
            object : CustomViewPagerKT.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    bannerData?.getOrNull(position)?.let {
                        bannerClick(it)
                    }
                }
            })
    }

    /**
     * Looked up on every access rather than cached; the same holds for notice below.
     */
    private val vp get() = holderItem.getView<CustomViewPagerKT>(R.id.vp_banner)

    private val notice get() = holderItem.getView<RecyclerView>(R.id.rv_notice)

    private fun bannerClick(bean: AuctionListBannerResp.AuctionOlBannerBean) {
        // Only the two jump types listed navigate; any other value, including null, is ignored.
        when (bean.bannerJumpType) {
            "AUCTION_DETAIL" -> {
                AuctionDetailFrag.start(mView.getActivity2(), bean.auctionOlProductId)
            }
            "OUTSIDE" -> {
                WebViewActKT.start(mView.getActivity2(), bean.jumpUrl)
            }
            else -> {
            }
        }
    }

    fun loadPicDataSuccess(data: AuctionListBannerResp) {
        setBannerData(data.bannerInAuctionList)
        initNum(data)
    }

    private fun initNum(resp: AuctionListBannerResp) {
        // Builds three value and label pairs from the response and hands them, with the holder, to
        // the statistics helper.
        val totalHelp2 = totalHelp
        val data = StatisticsItem(
            resp.totalAmount, "累计成交额",
            resp.totalUsers, "累计竞换人数",
            resp.totalProducts, "累计拍品数"
        )
        totalHelp2.initNum(data, holderItem)
    }

    private fun removeRunnable() {
        totalHelp.removeRunnable(holderItem)
    }

    private fun setBannerData(g: List<AuctionListBannerResp.AuctionOlBannerBean>?) {
        this.bannerData = g
        // The progress max is set before the adapter is notified, so the page callback's position
        // + 1 always has the matching scale.
        holderItem.getView<ProgressBar>(R.id.pb_banner).max = g?.size ?: 0
        vp.run {
            getAdapter()?.notifyDataSetChanged()
            startFlipping()
            // The pager's isEmptyOrOne() result decides, via setGone, the progress bar's
            // visibility.
            setGone(isEmptyOrOne(), holderItem.getView<View>(R.id.pb_banner))
        }
    }


    fun loadBroadcastSuccess(list: List<HomeBroadcastResp>?) {
        // Null and empty lists are both treated as no data; the ticker helper is only created when
        // there is something to show.
        val show = list != null && list.isNotEmpty()
        holderItem.setGone(R.id.ll_tip, show)
        if (show) {
            val helper = HomeTypeClickHelper()
            helper.setIVTag(holderItem.getView(R.id.iv_notice_pic), R.drawable.ic_auction_tip)
            helper.setVF(holderItem.getView(R.id.vf), list, mView.getActivity2())
        }
    }

    fun queryAuctionMsgSuccess(list: List<AuctionListResp>?) {
        // The loop is restarted after new data arrives; with an empty list startNotice only clears
        // the pending callback.
        noticeAdapter.setNewData(list)
        val show = list != null && list.isNotEmpty()
        holderItem.setGone(R.id.ll_notice, show)
        startNotice()
    }

    val view2: View get() = holderItem.itemView

    private fun createNoticeAdapter() = NoticeAdapter()

    /**
     * Inner so it can read the header's width and mView when binding.
     */
    private inner class NoticeAdapter : RVAdapter<AuctionListResp, VH>(R.layout.item_auction_list_notice) {

        override fun convert(helper: VH?, resp: AuctionListResp?) {
            if (helper == null || resp == null) {
                return
            }

            val pic = resp.getMainPic()
            if (pic != null && pic.isNotEmpty()) {
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_p), pic)
            }

            val p = "起拍价 " + TextFormatUtils.formatYuanFixed(PriceFormatUtils.formatPriceMillionNormal(resp.price()))
            val createSpannable = SpannableString(p)
            // Text from offset 5 to the end is drawn at 16 dip, with dip units chosen by the true
            // argument.
            createSpannable.setSpan(AbsoluteSizeSpan(16, true), 5, p.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // A negative remaining time is clamped to zero. Any expired item asks the screen to
            // refresh the notices on each bind, which includes every 60-second rebind.
            var overTime = Math.max(resp.getOverTime(), 0L)
            if (overTime <= 0) {
                mView.refreshNotice()
            }
            val dateBean = DateUtils.toDateBean(overTime)
            // Only days, hours and minutes are shown, which is why a once-a-minute refresh is
            // enough.
            val overTimeStr = String.format(
                "%s天%s时%s分",
                DateUtils.formatTwoDigits(dateBean.day),
                DateUtils.formatTwoDigits(dateBean.hour),
                DateUtils.formatTwoDigits(dateBean.minute)
            )

            helper.setText(R.id.tv_title, resp.name ?: "")
                .setText(R.id.tv_p, createSpannable)
                .setText(R.id.tv_over_time, overTimeStr)
            val tip = helper.getView<ImageView>(R.id.iv_tip)
            val urlTip = resp.tagImgUrl
            // The tag icon is hidden when its URL is null or empty and loaded only when present.
            setGone(TextUtils.isEmpty(urlTip), tip)
            if (urlTip != null && !TextUtils.isEmpty(urlTip)) {
                ImageLoader.loadImage(tip, urlTip)
            }

            // A lone item takes the full base width, while several items each take 90% of it.
            applyItemScale(if (itemCount > 1) 0.9f else 1f, helper.itemView)
        }

        /**
         * Sizes the item to a fraction of the header width with a 345:108 ratio.
         */
        private fun applyItemScale(scale: Float, view: View) {
            // The scale stored in the view's tag skips resetting layout params on rebinds that
            // keep the same scale. For example, with a base width of 990 px and scale 0.9, the
            // item is 891 px wide and 891 * 108 / 345 = 278 px tall after truncation.
            if (view.tag == scale) {
                return
            }

            val w = width * scale
            view.layoutParams.apply {
                width = w.toInt()
                height = (w * 108 / 345).toInt()
            }
            view.tag = scale
        }
    }
}
