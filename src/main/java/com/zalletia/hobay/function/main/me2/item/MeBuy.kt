/*
 * Builds the buyer block of the me screen: it inflates item_me_buy into the given parent, sets up
 * its clickable views and sends each click to a page opened from clickListener.getActivity2(). The host
 * pushes data in afterwards through setAssets, setWant, setTotal and setOrderTotal. Each of these
 * looks up a child view by id and writes counts, amounts or tags into it, and a null response
 * shows zeros. onDestroy clears the wave view that setAssets fills.
 */
package com.zalletia.hobay.function.main.me2.item

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.application.auction.me.AuctionConstants
import com.zalletia.hobay.function.home.vouchercenter.me.OrderFlowNavigator
import com.zalletia.hobay.function.huanBusiness.widget.MyFlowLayout
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.main.me2.view.CircleWaveView
import com.zalletia.hobay.function.me.assets.bill.BillWebLauncher
import com.zalletia.hobay.function.me.attention.CollectionAttFragKT
import com.zalletia.hobay.function.me.commentary.CommentaryListFragment
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.want.WantFragKT
import com.zalletia.hobay.utils.getDp

/**
 * 我是买家
 */
class MeBuy(
        viewGroup: ViewGroup,
        val clickListener: MeClickListener
) : BaseMeView() {

    /**
     * With a non-null root and no attach flag, inflate adds the layout to viewGroup at once and
     * returns viewGroup itself, not the layout's own root.
     */
    private val baseView2: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_buy, viewGroup)

    override fun getBaseView(): View = baseView2

    /**
     * baseView2 is declared above this block, so Kotlin has already inflated it when these calls
     * run.
     */
    init {
        removeClicks(R.id.ratio_name, R.id.iv_ratio)
        setClicks(
                R.id.tv_buy_order, R.id.tv_buy_money,
                R.id.tv_conjunction,
                R.id.tv_evaluate,
                R.id.tv_attention,
                R.id.tv_coupon,
                R.id.tv_my_want, R.id.arrow, R.id.tv_arrow
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_buy_order -> {

                OrderListAct.start(clickListener.getActivity2(), 1)

            }
            R.id.tv_buy_money -> {
                val bundle = Bundle()
                // The 60-day window here matches the "采购额(60天内)" label that setOrderTotal writes
                // into this same view.
                bundle.putInt("queryBillType", 2)
                bundle.putInt("days", 60)
                BillWebLauncher.open(clickListener.getActivity2(), bundle)

            }
            R.id.tv_conjunction -> {
                AuctionConstants.Type2.open(clickListener.getActivity2())
            }
            R.id.tv_evaluate -> {
                clickListener.startCommon(App.getInstance().getString(R.string.my_commentary), CommentaryListFragment::class.java)

            }
            R.id.tv_attention -> {
                clickListener.startCommon(App.getInstance().getString(R.string.me_collection), CollectionAttFragKT::class.java)

            }
            R.id.tv_coupon -> {
                OrderFlowNavigator.open(clickListener.getActivity2())
            }
            // The tag row that setWant fills (tv_arrow) and the arrow lead to the same page as the
            // title, so tapping any tag opens the want page.
            R.id.tv_my_want, R.id.arrow, R.id.tv_arrow -> {
                App.logUmengEvent("Mine-Needs")
                WantFragKT.start(clickListener.getActivity2())
            }
        }
    }

    /**
     * For example, a totalCredit of 1000 and a cbpAvailable of 250 set the wave view's max to
     * 1000f and its value to 250f.
     */
    fun setAssets(resp: MyAssets) {
        (getView(R.id.iv_ratio) as CircleWaveView).apply {
            setMaxValue(resp.totalCredit.toFloat())
            setValue(resp.cbpAvailable.toFloat())
        }
    }

    fun setWant(list: List<WantBean>?) {
        (getView(R.id.tv_arrow) as MyFlowLayout).apply {
            maxLin = 1
            // Old tags are removed first, so repeated calls replace the row instead of appending
            // to it. A null or empty list leaves the row empty.
            removeAllViews()
            list?.forEach { wantBean ->
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER
                textView.textSize = 12f
                textView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_5E92EF))
                textView.text = wantBean.categoryName
                textView.setBackgroundResource(R.drawable.shape_ebf2fe_radio)
                textView.setSingleLine()
                // Sizes go through getDp, so each tag is at least 55 dp wide with 10 dp of padding
                // on each side.
                textView.minWidth = getDp(55)
                textView.setPadding(getDp(10), 0, getDp(10), 0)
                // Height is MATCH_PARENT so every tag fills the row height. The 10 dp right margin
                // spaces the tags apart.
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.rightMargin = getDp(10)
                textView.layoutParams = layoutParams
                addView(textView)
            }
        }
    }

    override fun onDestroy() {
        (getView(R.id.iv_ratio) as CircleWaveView).clear()
    }


    /**
     * Each field falls back to 0 separately, so a null resp still writes all three labels, each
     * with 0.
     */
    fun setTotal(resp: StatisticsResp?) {
        setIntDataShow(resp?.myBiddersNum ?: 0, "我的竞换", getView(R.id.tv_conjunction) as TextView)
        setIntDataShow(resp?.evaluationNum ?: 0, "我的评价", getView(R.id.tv_evaluate) as TextView)
        setIntDataShow(resp?.attentionAndCollectionNum
                ?: 0, "收藏/关注", getView(R.id.tv_attention) as TextView)
    }


    fun setOrderTotal(resp: OrderStatisticsResp?) {
        setIntDataShow(resp?.buyOrderNum ?: 0, "采购订单", getView(R.id.tv_buy_order) as TextView)

        // The amount goes through setDataShow with a Double fallback of 0.0, while the counts on
        // either side use setIntDataShow.
        setDataShow(resp?.buyOrderAmount ?: 0.0, "采购额(60天内)", getView(R.id.tv_buy_money) as TextView)
        setIntDataShow(resp?.couponNUm ?: 0, "优惠券", getView(R.id.tv_coupon) as TextView)
    }
}
