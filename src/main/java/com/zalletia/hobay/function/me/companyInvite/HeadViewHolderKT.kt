/*
 * Builds the header block of the company-invite screen: it inflates a layout holding a reward
 * text, a share button and an embedded ranking list, then hands that view to its owner through
 * itemView. The constructor wires everything, including the adapter, so setData can be called at
 * any time after construction. setData fills the reward line and replaces the ranking rows.
 * Tapping tv7 opens a share dialog carrying an invite link bound to the signed-in user.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.UserPrefs

class HeadViewHolderKT(parent: View, baseActivity: BaseActivity) {

    val rv: RecyclerView
    val tv7: TextView
    val tv5: TextView
    val itemView: View
    val mContext:Context
    lateinit var adapter: HeadViewHolderAdapter

    init {
        mContext=parent.context
        val inflater = LayoutInflater.from(App.getInstance())
        // This shadows the constructor argument with its own parent, which must be a ViewGroup or
        // the cast throws; attachToRoot is false, so the owner must still add itemView somewhere.
        val parent = parent.parent as ViewGroup
        itemView = inflater
                .inflate(R.layout.item_companyinvite_top, parent, false)
        tv5 = itemView.findViewById(R.id.tv5)
        tv7 = itemView.findViewById(R.id.tv7)
        rv= itemView.findViewById(R.id.rv)
        adapter = HeadViewHolderAdapter(null)
        rv.adapter=adapter
        rv.layoutManager= LinearLayoutManager(mContext)
        // Turning off nested scrolling lets the embedded list move with the outer scrolling
        // container instead of scrolling on its own.
        rv.isNestedScrollingEnabled=false
        rv.isFocusableInTouchMode=false
        rv.requestFocus()

        tv7.setOnClickListener {
            // Clicks are dropped while the activity reports itself unavailable, so no dialog is
            // built on it.
            if(!baseActivity.isAvailable){
                return@setOnClickListener
            }
            // The link is the base URL, then a fixed path, then the current user's id as
            // bindUserId.
            var url=AppConstants.VUESPA_BASE_URL + "no_together_three"+
                    "?bindUserId=" + UserPrefs.getInstance().userId
            var bean = ShareBean(url, "好友邀您领取不花钱的秘诀~", "不花钱得好货，想想就激动！一个让老板无法抗拒的秘密~", null, baseActivity)
            bean.icon=R.drawable.ic_companyinvite_share
            val dialog = ShareDialog(baseActivity).shareBean(bean)
            dialog.addCopyLinkItem().show()
        }
    }

    fun setData(data: InviteRankingResp) {
        // The amount from cbp is formatted to two decimals and only that piece is coloured,
        // sitting between the two fixed text parts.
        var builder = SpanBuilder.with(mContext,"单次邀请奖励")
                .append(TextFormatUtils.formatTwoDecimals(data.cbp))
                .setForegroundColor(mContext.resources.getColor(R.color.color_fa8e6a))
                .append("易贝券").build()
        tv5.text = builder
        adapter.setNewData(data.inviteRankings)

    }

}
