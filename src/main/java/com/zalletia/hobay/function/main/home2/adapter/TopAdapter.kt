/*
 * Binds the home screen's single top block: a rotating image banner with a progress-bar indicator,
 * a notice flipper, a paged grid of service entries and two extra pictures. Banner data is copied
 * into bannerData by refresh, which the banner pager reads by position. Each bind creates the
 * pager and grid adapters only once, when the views have none, and later only pushes new data when
 * updateTag reports a difference. Both progress bars act as page indicators, sized by
 * updateIndicator to the page count and advanced to the current page.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.function.main.home.view.RoundViewPager
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.main.home2.adapter.item.HomeTypeAdapter
import com.zalletia.hobay.function.main.home2.adapter.layoutmanage.PagerGridLayoutManager
import com.zalletia.hobay.function.main.home2.adapter.layoutmanage.PagerSnapper
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.loadImage
import com.zalletia.hobay.utils.image.loadWithPlaceholder
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.CustomViewPagerKT
import com.zalletia.hobay.view.ViewFlipper2

class TopAdapter constructor(viewType: Int) : HomeAdapter(viewType) {
    override fun getItemCount(): Int {
        // The whole top area is a single item, so position is never used to pick data.
        return 1
    }

    /**
     * Read by position in the banner adapter and click listener; getOrNull guards against a
     * position past the list.
     */
    private val bannerData = arrayListOf<CustomizeResp>()

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return createLinearHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return createItemHolder(parent, viewType)
    }

    private fun createItemHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_home_top, parent, false)
        val baseViewHolder2 = BViewHolder(inflate)
        // Top area covers the status bar, the toolbar and 10dp of spacing
        val statusBarHeight = DisplayUtils.getStatusBarHeight()
        // Example: status bar 72px plus toolbar 144px plus 10dp (30px at density 3) gives a
        // background 246px tall.
        val res = statusBarHeight + App.getInstance().resources.getDimensionPixelSize(R.dimen.toolbar_height) + 10.getDp()
        val view = baseViewHolder2.getView<View>(R.id.layout_bg)
        view.layoutParams.height = res
        return baseViewHolder2
    }

    private fun createLinearHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindTop(holder, position)
    }

    private fun bindTop(holder: BViewHolder, position: Int) {
        // Order matters only in that the banner pager must exist before its flipping is started or
        // stopped below.
        bindBannerPager(holder)
        bindNotice(holder)
        bindRecyclerView(holder)
        bindBannerImages(holder)
    }

    private fun bindBannerImages(holder: BViewHolder) {
        val iv_banner_down = holder.getView<ImageView>(R.id.iv_banner_down)
        val minorBanner = bean?.pics?.minorBanner
        // The picture is hidden when no minor banner exists; the load and listener below still run
        // with a null value.
        setGone(minorBanner == null, iv_banner_down)

        iv_banner_down.loadWithPlaceholder(minorBanner?.imageUrl, 0)

        iv_banner_down.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                App.logUmengEvent("Home-Banner2")
                clickHelper.commonClick(minorBanner, baseActivity)
            }
        })

        val iv_act_bg = holder.getView<ImageView>(R.id.iv_act_bg)
        val background = bean?.pics?.navigationBarBackground
        if (background == null) {

            iv_act_bg.setBackgroundColor(Color.WHITE)
        }
        iv_act_bg.loadWithPlaceholder(background?.imageUrl, 0)

        iv_act_bg.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                clickHelper.commonClick(background, baseActivity)
            }

        })
    }

    private fun bindBannerPager(holder: BViewHolder) {
        val vp_banner = holder.getView<RoundViewPager>(R.id.vp_banner)
        val pb_banner = holder.getView<ProgressBar>(R.id.pb_banner)
        val adapter = vp_banner.getAdapter()
        // The adapter is built only once per view; later binds reuse it and refresh only when the
        // tagged banner list has changed.
        if (adapter == null) {
            setupBannerPager(vp_banner, pb_banner)
        } else {
            val hasDiff = updateTag(vp_banner, homeBean?.banners)
            if (hasDiff) {
                adapter.notifyDataSetChanged()
                // isFirst is false so the current page's progress is kept while only max and width
                // follow the new count.
                updateIndicator(bannerData.size, pb_banner, false)
            }
        }
        // Auto-rotation only runs when there are at least two banners; a single or empty banner
        // stays still.
        if (hasMultipleBanners()) {
            vp_banner.startFlipping()
        } else {
            vp_banner.stopFlipping()
        }
    }

    private fun setupBannerPager(vp_banner: RoundViewPager, pb_banner: ProgressBar) {

        val adapter = object : RecyclerView.Adapter<VH>() {

            override fun onBindViewHolder(holder: VH, position: Int) {
                val iv = holder.itemView as ImageView
                val resp = bannerData.getOrNull(position)
                iv.loadImage(resp?.imageUrl)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val iv = ImageView(parent.context)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                // -1 is MATCH_PARENT, so each banner image fills the pager page.
                iv.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val VH = VH(iv)
                return VH
            }

            override fun getItemCount(): Int = bannerData.size
        }
        val callback: ViewPager2.OnPageChangeCallback = BannerPageCallback(pb_banner)
        val listener = object : CustomViewPagerKT.OnItemClickListener {
            override fun onItemClick(position: Int) {
                App.logUmengEvent("Home-Banner1")
                val data = bannerData.getOrNull(position)
                clickHelper.commonClick(data, baseActivity)
            }
        }
        vp_banner.setBannerAdapter(adapter, callback, listener)

        // A first-time call, so the progress is set to 1 to mark the first page.
        updateIndicator(bannerData.size, pb_banner)
    }

    private fun hasMultipleBanners(): Boolean {
        return bannerData.size > 1
    }

    private fun updateIndicator(size: Int, progress: ProgressBar, isFirst: Boolean = true) {
        // With no pages the bar keeps its previous max, progress and width.
        if (size <= 0) {
            return
        }

        progress.max = size
        if (isFirst) {
            progress.progress = 1
        }
        val dp = 10.getDp()
        var res = dp * size
        // Width is 10dp per page, capped at three quarters of the screen; at density 3 five pages
        // give 150px, while 30 pages would give 900px and be capped to 810px on a 1080px screen.
        val maxWidth = (DisplayUtils.getDisplayMetrics2().widthPixels * 0.75).toInt()
        if (res >= maxWidth) {
            res = maxWidth
        }
        val ll = progress.layoutParams as ConstraintLayout.LayoutParams
        // Skips reassigning layoutParams when the width is unchanged, avoiding a needless layout
        // request.
        if (ll.width == res) {
            return
        }
        ll.width = res
        progress.layoutParams = ll
    }

    private fun bindRecyclerView(holder: BViewHolder) {
        val rv_service = holder.getView<RecyclerView>(R.id.rv_service)
        // On the first bind the grid gets its layout manager, snapper and adapter; later binds
        // reuse what is attached.
        val adapter = rv_service.adapter ?: createServiceAdapter(holder)
        if (adapter is HomeTypeAdapter) {
            val hasDiff = updateTag(rv_service, homeBean?.types)
            if (hasDiff) {
                // New service types are sent to the grid only when the tagged list differs from
                // the last one.
                adapter.setNetData(homeBean?.types)
            }
            val background = bean?.pics?.navigationBarBackground
            // Called on every bind, so this flag follows the current navigation bar background
            // even when the types are unchanged.
            adapter.setHaveBg(background != null)
        }
    }

    private fun createServiceAdapter(holder: BViewHolder): HomeTypeAdapter {
        val rv_service = holder.getView<RecyclerView>(R.id.rv_service)
        val pb_service = holder.getView<ProgressBar>(R.id.pb_service)

        val pagerLayoutManager = PagerGridLayoutManager(2, 5, 1)
        rv_service.layoutManager = pagerLayoutManager

        PagerSnapper().attachToRecyclerView(rv_service)
        pagerLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelected(pageIndex: Int) {
                // pageIndex starts at 0, while the bar counts pages from 1, so page 0 shows one
                // unit filled.
                pb_service.progress = pageIndex + 1
            }

            override fun onPageChanged(pageSize: Int) {
                // Resizes the service indicator to pageSize pages and resets its progress to the
                // first page.
                updateIndicator(pageSize, pb_service)
            }
        })
        val typeAdapter = HomeTypeAdapter()
        typeAdapter.setClickCallback { resp ->
            clickHelper.onClick(resp, baseActivity)
        }
        rv_service.adapter = typeAdapter
        return typeAdapter
    }

    private fun bindNotice(holder: BViewHolder) {
        val vf = holder.getView<ViewFlipper2>(R.id.vf)
        val notices = homeBean?.notices
        // An empty or null notice list shows the same state as no notices at all.
        if (notices != null && notices.size > 0) {
            setTipVisible(holder, true)
            clickHelper.setIVTag(holder.getView<ImageView>(R.id.iv_notice_pic), R.drawable.ic_me_news)
            val hasDiff = updateTag(vf, notices)
            if (hasDiff) {
                // A changed list rebuilds the flipper with NewsClickAction as its click action; an
                // unchanged list only restarts it.
                clickHelper.setVF(vf, notices, baseActivity, NewsClickAction)
            } else {
                clickHelper.startVF(vf, notices)
            }
        } else {
            setTipVisible(holder, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hidden(true)
    }

    override fun hidden(isHidden: Boolean) {
        if (!isHidden) {
            // Rebinding the single item on becoming visible reruns every bind step, which restarts
            // the banner flipping and notice flipper.
            notifyDataSetChanged()
        }
    }

    private fun setTipVisible(holder: BViewHolder, visible: Boolean) {
        holder.setVisible(!visible, R.id.ll_tip)
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Cleared first so banners from an earlier refresh never remain; a null banner list leaves
        // it empty.
        bannerData.clear()

        bean.banners?.let {
            bannerData.addAll(it)
        }
    }
}
