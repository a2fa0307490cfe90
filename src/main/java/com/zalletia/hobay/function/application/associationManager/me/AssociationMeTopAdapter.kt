/*
 * Binds two kinds of list row, recruit records and joined associations, into one shared row
 * layout, choosing the binding branch from each item's itemType. Both branches call setStatus for
 * the status badge, load an image into the circular view, and show the price formatted to two
 * decimals through TextFormatUtils. The two text views swap roles between types: a recruit row
 * puts the nickname in mTvManagerName and the company in mTvLeader, while a join row puts the
 * company in mTvManagerName and the name in mTvLeader. Each item must be the concrete class that
 * matches its type, or the cast in convert throws.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class AssociationMeTopAdapter constructor(data: MutableList<MultiItemEntity>?) :
    RVMultiItemAdapter<MultiItemEntity, VH>(data) {

    /**
     * These are the item-type keys registered in init and matched in convert, so every item's
     * itemType must be one of them.
     */
    companion object Factory {
        final val RECRUIT: Int = 0
        final val JOIN: Int = 1

    }

    /**
     * Both types use the same layout, so every view id that convert looks up exists for either
     * type.
     */
    init {
        addItemType(RECRUIT, R.layout.item_association_me)
        addItemType(JOIN, R.layout.item_association_me)
    }

    override fun convert(helper: VH?, item: MultiItemEntity?) {
        // A null holder or item leaves the row as it was, unbound.
        if (helper == null || item == null) return
        val mIv = helper.getView<CircleImageView>(R.id.mIv)

        when (item.itemType) {
            RECRUIT -> {
                // An item reporting RECRUIT must be a MyRecruitByStatus, otherwise this cast
                // throws ClassCastException.
                val it = item as MyRecruitByStatus
                setStatus(helper, it.status)
                ImageLoader.load(mIv, it.headPortrait)
                helper.setText(R.id.mTvManagerName, it.nickname)

                val tvStatusTxt = helper.getView<TextView>(R.id.mTvLeader)
                // Visibility is set in both cases because rows are recycled, so a row hidden for
                // an empty company name must be shown again when it is reused for one that has a
                // name.
                if (TextUtils.isEmpty(it.companyName)) {
                    tvStatusTxt.visibility = View.GONE
                } else {
                    tvStatusTxt.visibility = View.VISIBLE
                    helper.setText(R.id.mTvLeader, it.companyName)
                }
                TextFormatUtils.setIconAmount(
                    TextFormatUtils.formatTwoDecimals(it.price),
                    helper.getView<TextView>(R.id.mTvAmount)
                )
            }
            JOIN -> {
                // An item reporting JOIN must be a MyJoinAaaociation for this cast to succeed.
                val it = item as MyJoinAaaociation
                setStatus(helper, it.status)
                ImageLoader.load(mIv, it.logo)

                val mTvTogether = helper.getView<TextView>(R.id.mTvManagerName)
                if (TextUtils.isEmpty(it.companyName)) {
                    mTvTogether.visibility = View.GONE
                } else {
                    mTvTogether.visibility = View.VISIBLE
                    helper.setText(R.id.mTvManagerName, it.companyName)
                }
                helper.setText(R.id.mTvLeader, it.name)
                TextFormatUtils.setIconAmount(
                    TextFormatUtils.formatTwoDecimals(it.price),
                    helper.getView<TextView>(R.id.mTvAmount)
                )
            }
        }
    }

    /**
     * Status 1 gives the pending text and icon and 2 the passed ones. Every other value, including
     * 0 or negatives, falls to the rejected branch. The icon goes on the left side only, and the
     * zeros clear the other sides of any icon a recycled row still holds.
     */
    fun setStatus(helper: VH, status: Int) {
        val tvStatusTxt = helper.getView<TextView>(R.id.mTvType)
        when (status) {
            1 -> {
                tvStatusTxt.text = "待审核"
                tvStatusTxt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_review_ing_small,
                    0,
                    0,
                    0
                )
            }
            2 -> {
                tvStatusTxt.text = "已通过"
                tvStatusTxt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_success_small, 0, 0, 0
                )
            }
            else -> {
                tvStatusTxt.text = "已拒绝"
                tvStatusTxt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_together_audit_error, 0, 0, 0
                )
            }
        }
    }
}
