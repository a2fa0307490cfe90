/*
 * Binds credit task entries of three view types to their layouts in a multi-type RecyclerView
 * list. The init block pairs each type constant with a layout. convert fills normal and special
 * rows alike with title, star count, description and a clickable process button, then shows
 * completion differently for each. Tip rows get no data bound.
 */
package com.zalletia.hobay.function.main.credit

import android.widget.RatingBar
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.source.CreditItemBean
import com.zalletia.hobay.data.source.CreditItemType

class CreditAdapter(data: MutableList<MultiItemEntity>?) : RVMultiItemAdapter<MultiItemEntity, VH>(data) {


    init {
        addItemType(TYPE_NORMAL, R.layout.item_credit)
        addItemType(TYPE_TIP, R.layout.item_credit_tips)
        addItemType(TYPE_SPECIAL, R.layout.item_credit_special)
    }

    companion object {
        @JvmStatic
        val TYPE_NORMAL = 0
        @JvmStatic
        val TYPE_TIP = 1
        @JvmStatic
        val TYPE_SPECIAL = 2

        /** TYPE_SPECIAL, under the name the credit task beans call. */
        @JvmStatic
        fun getCompanionTypeSpecial(): Int = TYPE_SPECIAL
    }

    override fun convert(helper: VH?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        if (item.getItemType() == TYPE_NORMAL || item.getItemType() == TYPE_SPECIAL) {
            // Only CreditItemBean provides the fields read below; any other entity with these
            // types is left unbound.
            if (item !is CreditItemBean) return
            // Routes taps on the process button to the adapter's child-click listener.
            helper.addOnClickListener(R.id.btn_process)
            helper.setText(R.id.tv_title, item.getTitle())
            val ratingBar = helper.itemView.findViewById<RatingBar>(R.id.ratingBar)
            // The score sets how many stars are drawn, not the filled rating.
            ratingBar.numStars = item.getScore()
            helper.setText(R.id.tv_des, item.getDes())


            if (item.getItemType() == TYPE_NORMAL) {
                // Normal rows show either the finished status block or the button, never both.
                helper.setVisible(R.id.ll_status, item.finished())
                helper.setVisible(R.id.btn_process, !item.finished())
            } else {
                helper.setVisible(R.id.btn_process, true)
                // Special rows keep the button visible and switch its label by completion state.
                helper.setText(R.id.btn_process, if (item.finished()) "已完成" else App.getInstance().getString(R.string.go_finish))
                when (item.getType()) {
                    CreditItemType.COMPANY_INFO -> {
                        helper.setImageResource(R.id.icon, R.drawable.ic_credit_company)
                    }
                    CreditItemType.PERSONAL_INFO -> {
                        helper.setImageResource(R.id.icon, R.drawable.ic_credit_personal)
                    }
                    else -> {
                        // Resource 0 clears the icon for any other item type.
                        helper.setImageResource(R.id.icon, 0)
                    }
                }
            }

        }
    }
}
