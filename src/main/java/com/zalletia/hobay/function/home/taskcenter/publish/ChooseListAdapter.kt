/*
 * Shows text choices for the bottom picker dialog and puts a check icon on the row whose position
 * equals selectedPosition. Click listeners set through setOnItemClickListener are wrapped, so the
 * selection moves and the old and new rows redraw before the caller's listener runs.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * A selectedPosition outside the list leaves every row unchecked.
 */
class ChooseListAdapter(var selectedPosition: Int) :
    RVAdapter<CharSequence, VH>(R.layout.item_dialog_choose_list) {

    override fun convert(helper: VH?, item: CharSequence?) {
        if (helper != null && item != null) {
            helper.run {
                setText(R.id.tv_dialog_item, item)
                setTypeface(R.id.tv_dialog_item,TextFormatUtils.getIconTypeface())

                if (layoutPosition == selectedPosition) {
                    setVisible(R.id.iv_item_checked, true)
                } else {
                    setVisible(R.id.iv_item_checked, false)
                }
            }
        }
    }

    override fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener?) {
        super.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                if (selectedPosition != position) {
                    val oldP = selectedPosition
                    selectedPosition = position
                    // Redrawing both rows re-runs convert, which hides the old check and shows the
                    // new one; clicking the already selected row skips this but still forwards the
                    // click.
                    notifyItemChanged(oldP)
                    notifyItemChanged(selectedPosition)
                }

                listener?.onItemClick(adapter, view, position)
            }
        })
    }
}
