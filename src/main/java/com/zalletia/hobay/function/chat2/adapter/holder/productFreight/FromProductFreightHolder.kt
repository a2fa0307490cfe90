/*
 * Renders an incoming chat message that carries a product list. It shows a title with the summed
 * item count and up to four product rows in a nested RecyclerView backed by
 * MsgProductFreightAdapter. When the list is longer, a more link is shown. Tapping a row opens
 * ProductDetailAct, and tapping the more link is passed to the host through onItemChildClick.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductFreightMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.setGone

class FromProductFreightHolder(itemView: View) : BaseFromMsgHolder(itemView) {
    override fun getChild(): View {
        return childView
    }

    /**
     * Inflated against contentView for its layout params but not attached here; getChild hands it
     * to the base holder.
     */
    private val childView =
        LayoutInflater.from(context).inflate(R.layout.msg_product_freight, contentView as ViewGroup, false)

    private val tvTitle = childView.findViewById<TextView>(R.id.tvTitle)
    private val tvMore = childView.findViewById<TextView>(R.id.tvMore)
    private val vBottom = childView.findViewById<View>(R.id.vBottom)

    private val rv = childView.findViewById<RecyclerView>(R.id.rv)

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)

        // The message is read at pos - 1, so pos runs one ahead of the list index. A different
        // message type, a message that fails canSee or a null realDate leaves the row as the base
        // bind set it.
        val msg = list[pos - 1] as? ProductFreightMsg ?: return
        if (msg.canSee().not()) return

        val date = msg.realDate ?: return

        // The count is summed over every product, not just the four shown; for example, five
        // products with cCount 2 each give 10.
        var num = 0
        date.forEach {
            num += it.cCount
        }

        tvTitle?.text = Html.fromHtml(context.getString(R.string.msg_product_freight_top_tips, "${num}件"))

        // The layout manager and adapter are created once and reused when the holder is bound
        // again.
        if (rv.layoutManager !is LinearLayoutManager) {
            rv.layoutManager = LinearLayoutManager(context)
        }

        // At most four products are shown inline
        val tmpList = if (date.size > 4) {
            date.subList(0, 4)
        } else {
            date
        }

        if (rv.adapter is MsgProductFreightAdapter) {
            (rv.adapter as? MsgProductFreightAdapter)?.setNewData(tmpList)
        } else {
            rv.adapter = MsgProductFreightAdapter(tmpList)
        }

        (rv.adapter as? MsgProductFreightAdapter)?.setOnItemClickListener { adapter, view, position ->
            (adapter as? MsgProductFreightAdapter)?.data?.let {
                it[position]?.let {
                    ProductDetailAct.start(context, it.cid)
                }
            }
        }


        // The divider and more link are toggled only by whether products were cut off; otherwise
        // the listener is cleared so a recycled view holds no stale message.
        if (date.size > 4) {
            setGone(false, vBottom, tvMore)
            tvMore?.setOnClickListener {
                onItemChildClick.invoke(it, msg, pos)
            }
        } else {
            setGone(true, vBottom, tvMore)
            tvMore?.setOnClickListener(null)
        }
    }
}
