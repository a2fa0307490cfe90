/*
 * The home page's auction section ("精品换购"): a header with a "more" link, the section picture and
 * up to three running or coming auctions, each with picture, name, price and a live countdown.
 * refresh keeps the bean's AuctionBannerResp; the product row is rebuilt only when updateTag sees
 * a different list. While the section is shown a one-second tick updates the countdowns; when one
 * of them runs out the host is asked through refreshAuction for fresh data (the host throttles it).
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import java.util.Locale

class SectionAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Set by refresh; null until the auction request has answered.
     */
    private var data: AuctionBannerResp? = null

    /**
     * The holder the countdown ticks on; only one exists because the section is a single row.
     */
    private var holder: BViewHolder? = null

    /**
     * The pending one-second tick, removed on hide, destroy and before a new one is posted.
     */
    private var tick: Runnable? = null

    override fun onCreateLayoutHelper(): LinearLayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val holder = BViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.main_item_home_section, parent, false))
        // Header, "more" and picture all lead to the auction list.
        holder.setOnClickListener2({
            App.logUmengEvent("Home-Premium_Product_Exchange")
            AuctionListFragKT.start(baseActivity)
        }, R.id.tv_section_more, R.id.iv_section_pic)
        return holder
    }

    /**
     * One row when there is a picture or at least one auction, none otherwise.
     */
    override fun getItemCount(): Int {
        val resp = data ?: return 0
        return if (!resp.auctionOlProducts.isNullOrEmpty() || resp.carouselFigure?.imageUrl != null) 1 else 0
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        if (this.holder != holder) {
            stopTick()
            this.holder = holder
        }
        val resp = data ?: return
        val ivPic = holder.findView<ImageView>(R.id.iv_section_pic)
        val picUrl = resp.carouselFigure?.imageUrl
        setGone(picUrl == null, ivPic)
        ImageLoader.loadImage(ivPic, picUrl)

        val container = holder.findView<LinearLayout>(R.id.ll_section_products)
        val products = shownProducts()
        if (updateTag(container, products)) {
            container.removeAllViews()
            for (item in products) {
                container.addView(createItem(container, item),
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // Keeps the cards a third of the width each when fewer than three auctions run.
            for (i in products.size until MAX_COUNT) {
                container.addView(View(container.context),
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        setGone(products.isEmpty(), container)
        updateTimes()
        startTick()
    }

    /**
     * At most the first three auctions of the response.
     */
    private fun shownProducts(): List<AuctionListResp> {
        return data?.auctionOlProducts?.take(MAX_COUNT) ?: emptyList()
    }

    private fun createItem(parent: ViewGroup, item: AuctionListResp): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_section_product, parent, false)
        view.findViewById<ImageView>(R.id.iv_product)?.let { ImageLoader.loadImage(it, item.getMainPic()) }
        view.findViewById<TextView>(R.id.tv_name)?.text = item.name
        view.findViewById<TextView>(R.id.tv_price)?.text = "${PriceFormatUtils.formatPriceMillionNormal(item.price())}"
        // The time view is found again on each tick through this tag.
        view.findViewById<TextView>(R.id.tv_time)?.tag = item
        view.setOnClickListener {
            App.logUmengEvent("Home-Premium_Product_Exchange")
            AuctionDetailFrag.start(baseActivity, item.id)
        }
        return view
    }

    /**
     * Writes each card's remaining time. Status 0 counts down to the start, 1 to the end, anything
     * else shows as ended. A countdown that has run out asks the host for fresh data.
     */
    private fun updateTimes() {
        val container = holder?.findView<LinearLayout>(R.id.ll_section_products) ?: return
        var expired = false
        for (i in 0 until container.childCount) {
            val tvTime = container.getChildAt(i)?.findViewById<TextView>(R.id.tv_time) ?: continue
            val item = tvTime.tag as? AuctionListResp ?: continue
            val left = item.getOverTime()
            tvTime.text = when {
                item.status != 0 && item.status != 1 -> "已结束"
                left <= 0 -> {
                    expired = true
                    if (item.status == 0) "即将开始" else "已结束"
                }
                item.status == 0 -> "距开始 " + formatTime(left)
                else -> "距结束 " + formatTime(left)
            }
        }
        if (expired) {
            callback.refreshAuction()
        }
    }

    private fun startTick() {
        val view = holder?.itemView ?: return
        stopTick()
        val runnable = object : Runnable {
            override fun run() {
                updateTimes()
                view.postDelayed(this, 1000)
            }
        }
        tick = runnable
        view.postDelayed(runnable, 1000)
    }

    private fun stopTick() {
        holder?.itemView?.removeCallbacks(tick)
        tick = null
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        data = bean.auctionBanner
    }

    override fun hidden(isHidden: Boolean) {
        if (isHidden) {
            stopTick()
        } else if (getItemCount() > 0) {
            // Rebinding restarts the tick with up-to-date times.
            notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        stopTick()
    }

    companion object {
        private const val MAX_COUNT = 3

        /**
         * Milliseconds as hours:minutes:seconds, e.g. 3725000 gives "01:02:05"; hours may pass 99.
         */
        fun formatTime(millis: Long): String {
            val seconds = millis / 1000
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}
