/*
 * Builds the incoming product-message bubble: a thumbnail with name and price beside it, created
 * lazily through ProductHolderHelper, handed to the base holder via getChild, and filled in onBind
 * after the base binding runs.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder

class FromProductHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    val iv: ImageView by lazy { ProductHolderHelper.createIv(context) }

    /**
     * Reading iv here creates the image view first, so its id exists before it is used as the
     * layout anchor.
     */
    val tvName: TextView by lazy { ProductHolderHelper.createTvName(context, iv.id) }

    val tvPrice: TextView by lazy { ProductHolderHelper.createTvPrice(context, iv.id) }

    val childView: RelativeLayout by lazy {
        ProductHolderHelper.createChild(context).apply {
            addView(iv)
            addView(tvName)
            addView(tvPrice)
        }
    }

    override fun getChild(): RelativeLayout {
        return childView
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit, onItemChildClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)

        // The message is read at pos - 1; anything that is not a ProductMsg keeps only the base
        // binding.
        val msg = list[pos - 1] as? ProductMsg ?: return
        if (!msg.canSee()) return

        // A null realDate leaves the views unchanged.
        msg.realDate?.apply {
            ProductHolderHelper.bind(iv, tvName, tvPrice, this)
        }

    }
}
