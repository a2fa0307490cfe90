/*
 * Draws a product message as a bubble handed to BaseToMsgHolder through getChild. The image and
 * two text views come from ProductHolderHelper and sit together in one child layout. onBind lets
 * the base class bind first, then fills the views from the message's realDate.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.view.View
import android.widget.RelativeLayout
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder

class ToProductHolder(itemView: View) : BaseToMsgHolder(itemView) {
    val iv by lazy { ProductHolderHelper.createIv(context) }
    val tvName by lazy { ProductHolderHelper.createTvName(context, iv.id) }
    val tvPrice by lazy { ProductHolderHelper.createTvPrice(context, iv.id) }
    /**
     * Building this layout also creates iv, tvName and tvPrice through addView. The two text views
     * are made from iv.id, so iv always exists before them.
     */
    val childView by lazy {
        ProductHolderHelper.createChild(context).apply {
            addView(iv)
            addView(tvName)
            addView(tvPrice)
        }
    }

    override fun getChild(): RelativeLayout {
        return childView
    }

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The message sits one index below the adapter position, so pos must be at least 1. For
        // example, pos 1 reads list[0].
        val entity = list[pos - 1]
        if (entity !is ProductMsg) {
            return
        }
        if (!entity.canSee()) {
            return
        }
        // If realDate is null, the helper is never called and the product views are left as they
        // are.
        entity.realDate?.let {
            ProductHolderHelper.bind(iv, tvName, tvPrice, it)
        }
    }
}
