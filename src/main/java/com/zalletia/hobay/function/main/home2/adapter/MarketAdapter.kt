/*
 * Binds the home page's single supermarket activity card: header text and images, click routing, a
 * product carousel spread over three flippers, and a live countdown with colours that follow the
 * open state. onBindViewHolder records the holder it is bound to, then runs the carousel,
 * countdown and status steps in turn, all reading the same bean. The carousel position
 * (productNextIndex, currentVF) and the countdown runnable live on the adapter rather than the
 * holder, so they are reset whenever a different holder arrives. The countdown reposts itself
 * every second on the held item view until it is removed on rebind, detach or destroy.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.HomeBaseAdapter
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ViewFlipper2
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

class MarketAdapter(viewType: Int) : HomeBaseAdapter(viewType) {
    /**
     * Holder the countdown and the flipper rotation act on; only one is tracked because
     * getItemCount never exceeds one.
     */
    private var mHolder: BaseViewHolder2? = null
    /**
     * Pending countdown tick; removeCountdown clears it, so startCountdown always builds a fresh
     * one.
     */
    private var runnable: Runnable? = null
    /**
     * Index 0–2 of the flipper (vf1, vf2, vf3) that advanceFlipper will turn next.
     */
    private var currentVF = 0// 当前ViewFlipper

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        // A new holder means the old one's pending tick would update a stale view, so it is
        // cancelled before the reference is replaced.
        if (mHolder != holder) {
            removeCountdown()
            mHolder = holder
        }
        // With no supermarket the card is left unbound; getItemCount already returns 0 in that
        // case.
        val b = bean?.supermarket ?: return
        // All three clickable ids share one listener, which logs the event first and then routes
        // by view id.
        holder.setOnClickListener2(View.OnClickListener {
            App.logUmengEvent("Home-Fast_Business_Super")
            when (it.id) {
                //活动商超店
                R.id.iv_supermarket -> SupermarketInfoFragment.start(baseActivity, b.id)
                //更多
                R.id.tv_all -> SupermarketHomeActKT.start(baseActivity)
                //单个商品
                R.id.ll_market_product -> SupermarketInfoFragment.startAndProduct(baseActivity, b.id)
            }
        }, R.id.iv_supermarket, R.id.tv_all, R.id.ll_market_product)
        holder
                .setText3(R.id.tv_act_title, b.title)
                .setText3(R.id.tv_head_display, b.nickname)
                .setText3(R.id.tv_product, "商品(" + PriceFormatUtils.formatCount(b.productNum) + ")")
        ImageLoader.load(holder.findView<ImageView>(R.id.iv_head), b.headPortrait)
        ImageLoader.loadImage(holder.findView<ImageView>(R.id.iv_supermarket), b.coverImageUrl)
        //设置店铺商品信息轮播
        setCallback(holder)
        //设置倒计时
        setCallBackAdapter(holder)
        //设置状态（是否已经开始）
        bindStatus(b, holder)
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_market, parent, false))
    }

    //更新商品信息
    private fun setCallback(holder: BaseViewHolder2) {
        //取商品数据
        val products = productData
        val isRun = (products?.size ?: 0) >= 3
        if (isRun) {
            //看是否需要更新数据
            if (updateTag(holder.findView(R.id.v_bg), products)) {
                productNextIndex = 0
                currentVF = 0
                setupFlipper(holder.findView(R.id.vf1) as ViewFlipper2)
                setupFlipper(holder.findView(R.id.vf2) as ViewFlipper2)
                setupFlipper(holder.findView(R.id.vf3) as ViewFlipper2)
            }
            //开始动画
            val vf = holder.findView(R.id.vf1) as ViewFlipper2
            // Only vf1 is started or stopped here; vf2 and vf3 turn only through advanceFlipper.
            startOrStopFlipper(vf)
        }
        // The product group is hidden when there are fewer than three products, since each of the
        // three flippers needs its own item.
        holder.setGone(!isRun, R.id.g_product)
    }

    private fun setupFlipper(vf: ViewFlipper2) {
        // Animations are loaded only once per flipper, so repeated setup does not replace them.
        if (vf.inAnimation == null) {
            vf.inAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.home_market_product_in)
            vf.outAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.home_market_product_out)
        }
        // Each flipper gets two recycled item views, and every one of them reads from the shared
        // productNextIndex, so the three flippers draw successive products from a single cycle.
        vf.setItemCount(2, object : ViewFlipper2.AnimAdapter {
            override fun getView(vg: ViewGroup): View {
                return LayoutInflater.from(vg.context).inflate(R.layout.item_home_market_product, vg, false)
            }

            override fun nextView(view: View, position: Int, isNext: Boolean) {
                //取商品数据
                val products = productData
                // getOrNull leaves the view unchanged, because setProduct returns early on null,
                // if the list shrank below the index.
                val product = products?.getOrNull(productNextIndex)
                val price = view.findViewById<TextView>(R.id.tv_market_price)
                val image = view.findViewById<ImageView>(R.id.iv_market_product)
                setProduct(product, price, image)
                //索引加1
                advanceProductIndex(products)
                //设置点击事件
                view.setOnClickListener(View.OnClickListener {
                    //跳转到商品详情
                    if (product != null) {
                        ProductDetailAct.start(baseActivity, product.id)
                    }
                })
            }

            // Whenever a flipper asks whether to go on, the adapter turns whichever flipper
            // currentVF points to and answers false.
            override fun shouldNext(): Boolean {
                advanceFlipper()
                return false
            }
        })
    }

    // 注意重置元素
    private fun advanceFlipper() {
        // Turns the flippers in round-robin order: with currentVF at 2 it advances vf3 and wraps
        // the index to 0, so the next call advances vf1.
        val holder = mHolder ?: return
        val vf = when (currentVF) {
            0 -> holder.findView(R.id.vf1) as ViewFlipper2
            1 -> holder.findView(R.id.vf2) as ViewFlipper2
            2 -> holder.findView(R.id.vf3) as ViewFlipper2
            else -> holder.findView(R.id.vf1) as ViewFlipper2
        }
        vf.startNext()
        currentVF++
        if (currentVF >= 3) {
            currentVF = 0
        }
    }

    private fun startOrStopFlipper(flipper: ViewFlipper2) {
        //看是否需要执行动画
        val products = productData
        // Automatic flipping needs at least four products, one more than the three needed to show
        // the group at all.
        val isRun = (products?.size ?: 0) >= 4
        if (isRun) {
            flipper.startFlipping()
        } else {
            flipper.stopFlipping()
        }
    }

    private var productNextIndex = 0

    /**
     * Wraps at the list size: with 3 products an index of 2 becomes 3 and then resets to 0. A null
     * list leaves the index as it is.
     */
    private fun advanceProductIndex(products: List<RspSearchedProduct>?) {
        if (products != null) {
            productNextIndex++
            if (productNextIndex >= products.size) {
                productNextIndex = 0
            }
        }
    }
    //取商品信息
    private val productData: List<RspSearchedProduct>?
        get() {
            val products = bean?.supermarket?.recommendProducts ?: null
            return products
        }

    /**
     * Recolours the status block only when the open state differs from the value last stored in
     * ll_ing's tag.
     */
    private fun bindStatus(bean: SupermarketBean, holder: BaseViewHolder2) {
        val isStarted: Boolean
        // 活动是否已经开始,未开始的所有高亮状态去掉
        isStarted = bean.isStateOpen
        val llIng = holder.findView(R.id.ll_ing) as RLinearLayout
        //高亮
        if (llIng.getTag() != isStarted) {
            Logger.d("改变状态了...")
            val tvState = holder.findView(R.id.tv_state) as RTextView
            val tvStatus = holder.findView(R.id.tv_status) as TextView
            llIng.setTag(isStarted)
            if (isStarted) {
                val typeStr = ContextCompat.getColor(App.getInstance(), R.color.FF7334)

                llIng.getHelper().setBorderColorNormal(typeStr)
                tvState.getHelper().setBackgroundColorNormalArray(intArrayOf(Color.parseColor("#FD762D"), Color.parseColor("#FF4230")))
                tvStatus.setTextColor(typeStr)
            } else {
                val color = ContextCompat.getColor(App.getInstance(), R.color.cccccc)
                llIng.getHelper().setBorderColorNormal(color)
                tvState.getHelper().setBackgroundColorNormalArray(intArrayOf(color, color))
                tvStatus.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_999999))
            }
        }
    }

    //设置倒计时
    private fun setCallBackAdapter(holder: BaseViewHolder2?) {
        holder ?: return
        val bean = this.bean?.supermarket ?: return
        //前端倒计时
        val currentTime = bean.currentTimeStamp + (System.currentTimeMillis() - bean.currentTime)
        val statusText: String
        val endText: String
        //是否已经开始
        if (bean.isStateOpen) {
            val time: Long
            val suffix: String
            //没有开始
            if (bean.startTimeStamp > bean.currentTimeStamp) {
                time = bean.startTimeStamp - currentTime
                statusText = "即将开始"
                suffix = "开始"
            } else {
                //已经开始
                time = bean.endTimeStamp - currentTime
                statusText = "进行中"
                suffix = "结束"
            }
            var remaining = 0L
            //倒计时结束时刷新数据,否则继续倒计时
            if (time <= 0) {
                // No further tick is posted in this branch; remaining stays 0, so the text shows
                // zeros until refreshed data rebinds the card.
                callback.refreshMarket()
            } else {
                startCountdown()
                remaining = time
            }
            //时间转换
            val holderDate = DateUtils.toDateBean(remaining)
            endText = String.format(
                "%s天%s时%s分%s秒 %s",
                DateUtils.formatTwoDigits(holderDate.day),
                DateUtils.formatTwoDigits(holderDate.hour),
                DateUtils.formatTwoDigits(holderDate.minute),
                DateUtils.formatTwoDigits(holderDate.second),
                suffix
            )
        } else {
            // When the activity is not open, only the end date is shown and no countdown is
            // started.
            val date = DateUtils.formatTime(bean.endTimeStamp, "yyyy-MM-dd")
            endText = String.format("%s 结束", date)
            statusText = "已结束"
        }

        holder
                //进行状态
                .setText3(R.id.tv_state, statusText)
                //结束状态
                .setText3(R.id.tv_status, endText)
    }

    /**
     * 重设刷新
     */
    private fun startCountdown() {
        if (mHolder != null) {
            // Clears any pending tick first, so only one callback is ever queued on the item view.
            removeCountdown()
            if (runnable == null) {
                // Each tick rebinds the countdown on the current mHolder, which reposts itself,
                // giving a one-second loop.
                runnable = object : Runnable {
                    override fun run() {
                        setCallBackAdapter(mHolder)
                    }
                }
            }
            mHolder?.itemView?.postDelayed(runnable, 1000)
        }
    }

    /**
     * 设置商品
     */
    private fun setProduct(product: RspSearchedProduct?, tv: TextView, iv: ImageView) {
        // A null product leaves the recycled view showing whatever it held before.
        if (product == null) {
            return
        }
        //图片
        ImageLoader.loadImage(iv, product.image)

        //总价
        TextFormatUtils.setAmount(PriceFormatUtils.formatPriceMillionNormal(product.price), tv)
    }

    override fun onDestroy() {
        removeCountdown()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeCountdown()
    }

    /**
     * Must run before mHolder changes, because the callback is removed from that holder's item
     * view.
     */
    private fun removeCountdown() {
        mHolder?.itemView?.removeCallbacks(runnable)
        runnable = null
    }


    override fun getItemCount(): Int {
        // One card when a supermarket is present, otherwise none.
        return if (bean == null || bean?.supermarket == null) 0 else 1
    }
}
