/*
 * Shows the home page's "want" section as one row holding a nested list of users and what they
 * want to buy, and shows nothing when there are no entries. onBeanChanged stores bean.wantList in
 * data. The outer item count and the nested adapter both read that one field. The first bind
 * builds the nested list. Later binds only tell it to refresh. Each nested row shows a user, opens
 * a chat or a profile on tap, and fills a one-line strip of purchase tags.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.main.home.CompanyWantResp
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.huanBusiness.market.MarketFrag
import com.zalletia.hobay.function.huanBusiness.widget.MyFlowLayout
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeBaseAdapter
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

class WantAdapter(viewType: Int) : HomeBaseAdapter(viewType) {

    /**
     * Written only by onBeanChanged and read live by both adapters, so the nested list always
     * shows the latest bean's entries.
     */
    private var data: List<CompanyWantResp>? = null

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_want, parent, false))

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val rv = holder.findView<RecyclerView>(R.id.rv_recommend)
        // This listener is set again on every bind, and it opens the market fragment only while
        // the host activity is available.
        holder.findView<TextView>(R.id.tv_match_more).setOnClickListener {
            if (baseActivity.isAvailable()) {
                baseActivity.openFragment("销售匹配", MarketFrag::class.java)
            }
        }
        // The nested adapter reads the data field, not a copy, so a rebind only needs a refresh.
        // Running setupRecycler again would stack another item decoration.
        if (rv.adapter == null) {
            setupRecycler(rv)
        } else {
            rv.adapter!!.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Gives 0 or 1: three entries still make one row, and a null or empty list hides the
        // section.
        return if (!data.isNullOrEmpty()) 1 else 0
    }

    override fun onBeanChanged(bean: Home2Bean) {
        super.onBeanChanged(bean)
        data = bean.wantList
    }

    private fun setupRecycler(view: RecyclerView) = with(view) {
        // Turns off nested scrolling so the inner list moves with the home page instead of
        // scrolling by itself.
        isNestedScrollingEnabled = false
        // getDp converts the 13 to pixels, and shouldDrawTop answers true for every position, so
        // no row is left out.
        addItemDecoration(object : DIYItemDecoration(0, getDp(13)) {
            override fun shouldDrawTop(itemPos: Int): Boolean {
                return true
            }
        })
        adapter = object : RecyclerView.Adapter<BaseViewHolder2>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_want_item, parent, false))

            override fun getItemCount(): Int = data?.size ?: 0

            override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
                // getItemCount bounds the positions below data.size, so rows exist only while data
                // is non-null.
                val bean = data!![position]
                holder.setText3(R.id.tv_name, bean.nickname)
                holder.setText3(R.id.tv_com_name, bean.companyName)
                holder.setText3(R.id.tv_mini, bean.content)
                val llName = holder.findView<View>(R.id.ll_name)
                // The user id as a string is the chat target and also the key that marks which
                // user's tags the flow layout holds.
                val tag = bean.userId.toString()
                llName.setOnClickListener {
                    if (baseActivity.isAvailable()) {
                        ChatAct.start(llName.context, tag)
                    }
                }
                holder.itemView.setOnClickListener {
                    FriendDataFrag.start(bean.userId, baseActivity)
                }
                ImageLoader.loadImage(holder.findView<ImageView>(R.id.riv_image), bean.headPortrait)

                val flowLayout = holder.findView<MyFlowLayout>(R.id.layout_search)
                // Limits the purchase tags to a single line.
                flowLayout.setMaxLin(1)
                // Rebuild the tags only when the row is bound to a different user
                if (!TextUtils.equals(flowLayout.tag?.toString(), tag)) {
                    // Recycled rows keep the previous user's tags, so these are cleared first. A
                    // null purchaseList leaves the strip empty but still tagged.
                    flowLayout.removeAllViews()
                    flowLayout.tag = tag
                    bean.purchaseList?.forEach {
                        flowLayout.addView(createTagView(flowLayout.context, it))
                    }
                }
            }
        }
    }

    /**
     * Builds one tag: 12sp grey single-line text in a rounded background, 32dp tall, at least 45dp
     * wide, with 10dp side padding and a 10dp right margin between tags.
     */
    private fun createTagView(context: Context, title: String) = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray))
        text = title
        minWidth = getDp(45)
        setSingleLine()
        setPadding(getDp(10), 0, getDp(10), 0)
        setBackgroundResource(R.drawable.shape_white_corner_r100)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,getDp(32))
        lp.rightMargin = getDp(10)
        layoutParams = lp
    }
}
