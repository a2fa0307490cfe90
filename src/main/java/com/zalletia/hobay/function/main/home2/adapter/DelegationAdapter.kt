/*
 * Renders a single home-page card for a trade delegation, fed by refresh from a Home2Bean and laid
 * out by a vlayout LinearLayoutHelper. refresh stores the delegation, getItemCount then reports
 * one row, and onBindViewHolder fills the inflated card. The card shows cover image, title, heat,
 * match degree, two amount figures and a remaining-time label. Clicks open the detail screen or
 * the list screen.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.DelegationResp
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlin.math.roundToInt

class DelegationAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Null until refresh supplies a delegation; every bind reads it through safe calls.
     */
    private var data: DelegationResp? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_delegation, parent, false))
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Empty until refresh stores a non-null delegation, so no card is inflated before data
        // arrives.
        return if (data == null) 0 else 1
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {

        val delegationTitle = holder.findView<TextView>(R.id.title)
        // The content block runs only when updateTag returns true; the remaining-time label below
        // is rebound on every call regardless.
        if (updateTag(delegationTitle, data)) {
            delegationTitle.setText(R.string.goods_team)
            val imageView = holder.findView<ImageView>(R.id.iv_delegation)
            ImageLoader.loadImage(imageView, data?.coverImage)
            holder.setText(R.id.tv_delegation_title, data?.title)
            holder.setText(R.id.tv_fire, data?.heat?.toString())
            // 2131298466 is the view showing the match percentage
            if ((data?.matchingDegree ?: 0) == 0) {
                holder.setVisible(true, R.id.match, 2131298466, R.id.t_match)
            } else {
                holder.setVisible(false, R.id.match, 2131298466, R.id.t_match)
                holder.setText(2131298466, String.format("%d%%", data?.matchingDegree))
            }
            // Amounts are divided by 10000 and rounded up before roundToInt formats them, e.g.
            // 123456 gives 13.0 and then the 万 suffix; a null amount shows 0.
            holder.setText(R.id.tv_desc_1, dealText("${Math.ceil((data?.totalAmoun
                    ?: 0.0) / 10000).roundToInt()}万", "商品总额"))
            holder.setText(R.id.tv_desc_2, dealText("${Math.ceil((data?.purchasingAbility
                    ?: 0.0) / 10000).roundToInt()}万", "采购能力"))
            // One listener serves all five views and branches on the clicked id. The image and the
            // three description views open the detail screen for this delegation's id, and nothing
            // happens if data is null. The notice view opens the list screen.
            holder.setOnClickListener(View.OnClickListener {
                when (it.id) {
                    R.id.iv_delegation,
                    R.id.tv_desc_1,
                    R.id.tv_desc_2,
                    R.id.tv_desc_3 ->
                        data?.apply {
                            DealDetailActivity.start(baseActivity, id)
                        }
                    R.id.notice -> {
                        DealMainActivity.start(baseActivity)
                    }
                }
            }, R.id.iv_delegation, R.id.tv_desc_1, R.id.tv_desc_2, R.id.tv_desc_3, R.id.notice)
        }
        // Stays as the ended text when endTime is null, already past, or under a minute away.
        var delaysTime = "已结束"
        data?.endTime?.apply {
            val between = this - System.currentTimeMillis()
            if (between > 0) {
                val dateBean = DateUtils.durationBetween(System.currentTimeMillis(), this)// 计算日期的差值
                // Whole days are rounded up by one, e.g. 2 days 3 hours shows 3天. Less than a day
                // but with hours or minutes left shows 1天.
                if (dateBean.day != 0L) {
                    delaysTime = "${dateBean.day + 1}天"
                } else {
                    if (dateBean.hour != 0L || dateBean.minute != 0L) {
                        delaysTime = "1天"
                    }
                }
            }
        }
        holder.setText(R.id.tv_desc_3, dealText(delaysTime, "剩余时间"))
    }

    override fun refresh(bean: Home2Bean) {
        // The superclass handles the bean first; this adapter then keeps only the delegation part.
        super.refresh(bean)
        data = bean.delegation
    }


}
