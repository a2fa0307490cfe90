/*
 * Shows a single home-page activity card, fed by refresh, which stores the response that every
 * later bind reads. The item count depends on whether that response is set, so the card appears
 * only once refresh has delivered a non-null value. Binding fills the tag, image, title, heat and
 * sign-up counts only when updateTag accepts the data, and wires clicks to the detail and list
 * screens. It always sets the remaining-time line from isOver and endTime.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.application.act.list.ActListFragmentKT
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.loadImage

class ActAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Set only by refresh and null until then, which keeps the card out of the list.
     */
    private var data: ActInfoResponse? = null

    override fun onCreateLayoutHelper(): LayoutHelper {

        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_home_act, group, false))
    }

    override fun getItemCount(): Int {

        return if (data != null) 1 else 0
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val tvTag = holder.findView<TextView>(R.id.tv_tag_desc2)
        if (updateTag(tvTag, data)) {
            tvTag.setText(R.string.act)
            // With no promotion images the image view is not reloaded; otherwise only the first
            // image's URL is used.
            val size = data?.promotionImages?.size ?: 0
            if (size > 0) {
                holder.findView<ImageView>(R.id.iv_act).loadImage(data?.promotionImages?.firstOrNull()?.imageUrl)
            }
            holder.setText3(R.id.tv_act_title, data?.title)
            holder.setText3(R.id.tv_fire, "${data?.heatNum}")
            val tvCount = holder.findView<TextView>(R.id.tv_act_count)
            // A missing count or totalCount falls back to 0, so absent values show as 0/0, with
            // the label and the numbers in separate colors.
            tvCount.setText(Html.fromHtml("<font color=#999999>报名人数 </font><font color=#ff4b00>${data?.count
                    ?: 0}/${data?.totalCount ?: 0}</font>"))
            // One listener serves both views and branches on the clicked view's id; the detail
            // screen gets the response id, or 0 when it is absent.
            holder.setOnClickListener2({
                when (it.id) {
                    R.id.iv_act -> {
                        ActInfoFragment.start(baseActivity, data?.id ?: 0L)
                    }
                    R.id.tv_all_list -> {
                        ActListFragmentKT.start(baseActivity)
                    }
                }
            }, R.id.iv_act, R.id.tv_all_list)
        }
        val tvTime = holder.findView<TextView>(R.id.tv_act_time)
        // The time text is set outside the updateTag branch, so it changes even when the rest of
        // the card is not refilled; isOver equal to 1 takes precedence over any end time.
        if (data?.isOver == 1) {
            tvTime.setText(R.string.registration_time_has_passed)

        } else {
           val time = data?.endTime ?: 0L
           // A missing endTime becomes 0, which is always in the past, so it falls through to the
           // passed text.
           if (time-System.currentTimeMillis()>0){
               val dateBean = DateUtils.durationBetween(System.currentTimeMillis(), time)
               var coutTime = ""
               var timeUnit = ""
               // Only the largest nonzero unit is shown, plus one: day 2 with hours left displays
               // 3 days, and hour 0 with minute 40 displays 41 minutes.
               if (dateBean.day > 0) {
                   coutTime = "${dateBean.day + 1}"
                   timeUnit = "天"
               } else if (dateBean.hour > 0) {
                   coutTime = "${dateBean.hour + 1}"
                   timeUnit = "时"
               } else if (dateBean.minute > 0) {
                   coutTime = "${dateBean.minute + 1}"
                   timeUnit = "分钟"
               } else {
                   tvTime.setText(R.string.registration_time_has_passed)
                   // Less than one whole minute left counts as passed, and returning here skips
                   // the countdown text.
                   return
               }
               tvTime.setText(Html.fromHtml("<font color=#999999>剩余 </font><font color=#ff4b00>$coutTime$timeUnit</font>"))
           }else{
               tvTime.setText(R.string.registration_time_has_passed)
           }


        }


    }

    /**
     * Runs the base refresh first, then keeps bean.act for the next bind.
     */
    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        data = bean.act
    }
}
