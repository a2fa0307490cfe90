/*
 * Shows a received product-freight chat message as a title with the total quantity, a list of at
 * most four product rows and an optional "more" link. The constructor inflates a child layout into
 * the base holder's parentView and looks up its views once, and getChild hands that layout to the
 * base class. onBind reads the message at pos - 1, builds or reuses the row adapter, routes a row
 * tap to the product detail screen, and passes a "more" tap back through onItemChildClick.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductFreightMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.setGone

class ToProductFreightHolder(itemView: View) : BaseToMsgHolder(itemView) {

    private val childView =
        LayoutInflater.from(context).inflate(R.layout.msg_product_freight, parentView, false)

    private val tvTitle: TextView? = childView.findViewById(R.id.tvTitle)
    private val tvMore = childView.findViewById<TextView>(R.id.tvMore)
    private val vBottom = childView.findViewById<View>(R.id.vBottom)

    private val rv = childView.findViewById<RecyclerView>(R.id.rv)

    override fun getChild(): View = childView

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit,
        onItemChildClick: (adapter: View, item: BaseMsg, pos: Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // pos is one past the message's index in list, so pos 1 reads list[0].
        val baseMsg = list[pos - 1]
        // Any other message type at that index binds nothing beyond what super.onBind did.
        val msg = baseMsg as? ProductFreightMsg ?: return
        if (!msg.canSee()) {
            return
        }
        val realDate: List<MsgProductDataBean>? = msg.realDate
        // With a null realDate the title, rows and more link keep whatever an earlier bind left in
        // them.
        if (realDate != null) {
            // Sums cCount over every entry, not only the four shown; counts 2, 3 and 1 give "6件"
            // passed into the HTML tip string.
            val count = realDate.sumBy { it.cCount }
            tvTitle?.text =
                Html.fromHtml(
                    context.getString(
                        R.string.msg_product_freight_top_tips,
                        count.toString() + "件"
                    )
                )

            if (rv.layoutManager !is LinearLayoutManager) {
                rv.layoutManager = LinearLayoutManager(context)
            }
            // Six entries become subList(0, 4), a view over realDate holding the first four.
            val data = if (realDate.size > 4) realDate.subList(0, 4) else realDate
            // A recycled holder keeps its adapter and only swaps the data, so no new adapter is
            // built per bind.
            if (rv.adapter is MsgProductFreightAdapter) {
                (rv.adapter as? MsgProductFreightAdapter)?.setNewData(data)
            } else {
                rv.adapter = MsgProductFreightAdapter(data)
            }
            (rv.adapter as? MsgProductFreightAdapter)?.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    // The listener is set again on every bind, so taps always use the current
                    // adapter's data.
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // 进入该商品的详情
                        (adapter as? MsgProductFreightAdapter)?.data?.let { list ->
                            list[position]?.let { data ->
                                val cid = data.cid
                                ProductDetailAct.start(context, cid)
                            }
                        }
                    }
                }

            // Uses the same > 4 test as the truncation, so setGone gets false only when rows were
            // cut off.
            if (realDate.size > 4) {
                setGone(false, vBottom, tvMore)
                tvMore?.setOnClickListener {
                    onItemChildClick(it, msg, pos)
                }
            } else {
                setGone(true, vBottom, tvMore)
                // Clearing the listener stops a recycled holder from reporting an old message and
                // pos.
                tvMore?.setOnClickListener(null)
            }
        }
    }
}
