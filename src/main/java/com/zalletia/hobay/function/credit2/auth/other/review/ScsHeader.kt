/*
 * Builds the header that shows a review status, and refills it each time initDate is called. The
 * re-apply text passes its clicks to onClick, which the owner sets after construction. initDate
 * hides re-apply first and shows it again only for status -1.
 */
package com.zalletia.hobay.function.credit2.auth.other.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R

class ScsHeader(parent: ViewGroup) {

    /**
     * The view is inflated with the parent's layout params but not attached, so the caller adds
     * it, here as an adapter header.
     */
    val content = LayoutInflater.from(parent.context).inflate(R.layout.item_auth_other_scs, parent, false)

    /**
     * This is read at click time, so assigning it after construction still takes effect.
     */
    var onClick: (() -> Unit)? = null

    init {
        content.findViewById<TextView>(R.id.tv_re_apply).setOnClickListener {
            onClick?.invoke()
        }
    }

    fun initDate(status: Int, reason: String?) {
        val tvReApply = content.findViewById<TextView>(R.id.tv_re_apply)
        if (tvReApply.visibility != View.GONE) {
            tvReApply.visibility = View.GONE
        }

        // Any status other than -1, 1 or 2 leaves the icon and texts as they were, with re-apply
        // hidden.
        when (status) {
            -1 -> {
                content.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_review_fail)
                content.findViewById<TextView>(R.id.tv_title).setText("审核未通过")
                // When reason is null, a fallback text asking the user to contact support is
                // shown.
                content.findViewById<TextView>(R.id.tv_sub).setText("原因：${reason ?: "未知, 请联系客服"}")
                content.findViewById<TextView>(R.id.tv_re_apply).visibility = View.VISIBLE
            }
            1 -> {
                content.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_review_ing)
                content.findViewById<TextView>(R.id.tv_title).setText("审核中")
                content.findViewById<TextView>(R.id.tv_sub).setText("资质证件已提交，工作人员正在审核中...")
            }
            2 -> {
                content.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_success_150)
                content.findViewById<TextView>(R.id.tv_title).setText("审核通过")
                content.findViewById<TextView>(R.id.tv_sub).setText("您的资质证件已经审核通过")
            }
        }
    }
}
