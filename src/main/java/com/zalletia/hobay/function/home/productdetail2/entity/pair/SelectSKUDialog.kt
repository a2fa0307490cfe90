/*
 * Spec dialog of an entity product. It shows one row of value chips per spec of the product (at
 * most two: the server looks stock lines up by the first and second value), and once every spec
 * has a value it asks for the matching stock lines through SKUDialogBean.net. The lines come back
 * in setSkuList; each gets a count, and the lines with a count form getSelectedSkus (stock id to
 * line). A product without specs asks for all of its lines at once. The buttons hand the buy-now
 * (true) or add-to-cart (false) choice to SKUDialogBean.submit, and the picture of a chosen line
 * goes to SKUDialogBean.selectSKUName.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.productdetail.ProductSku
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader

class SelectSKUDialog(context: Context, private val bean: SKUDialogBean) : Dialog(context, R.style.ShareStyle) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.home_dialog_select_sku, null)

    /** The specs of the product in their order, at most two. */
    private val specs = (bean.productData.specificationWithStockSkus ?: emptyList())
            .sortedBy { it.specificationNameSort }
            .take(2)

    /** Chosen value id per spec index. */
    private val chosen = SparseArray<Long>()

    /** Stock lines of the chosen values, with the count the user picked in selectQty. */
    private var lines: List<ProductSku> = emptyList()

    /** True while stock lines are being fetched; chips can't be changed meanwhile. */
    private var loading = false

    /** Buy now (true), add to cart (false), or both buttons (null). */
    private var mode: Boolean? = null

    private val linesAdapter = LinesAdapter()

    init {
        setContentView(contentView)
        contentView.findViewById<View>(R.id.iv_sku_close).setOnClickListener { cancel() }
        contentView.findViewById<View>(R.id.tv_sku_add_cart).setOnClickListener { bean.submit(false) }
        contentView.findViewById<View>(R.id.tv_sku_buy).setOnClickListener { bean.submit(true) }
        val rvLines = contentView.findViewById<RecyclerView>(R.id.rv_sku_lines)
        rvLines.layoutManager = LinearLayoutManager(context)
        rvLines.adapter = linesAdapter
        val container = contentView.findViewById<LinearLayout>(R.id.ll_sku_specs)
        specs.forEachIndexed { index, spec ->
            container.addView(TextView(context).apply {
                text = spec.name
                textSize = 13f
                setPadding(0, 10.dp, 0, 6.dp)
            })
            val adapter = SelectSKUFirstAdapter(index, { chosen.remove(index); showLines(emptyList()) }) { i, _, id -> choose(i, id) }
            container.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            })
            adapter.setData(spec.productStockSkus)
        }
        showPrice(null)
        updateBuyLimit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Opens the dialog for buying now (true), the cart (false) or both (null). */
    fun open(isBuy: Boolean?) {
        mode = isBuy
        contentView.findViewById<View>(R.id.tv_sku_add_cart).visibility = if (isBuy == true) View.GONE else View.VISIBLE
        contentView.findViewById<View>(R.id.tv_sku_buy).visibility = if (isBuy == false) View.GONE else View.VISIBLE
        show()
        if (specs.isEmpty() && lines.isEmpty() && !loading) {
            loading = true
            bean.net(SparseArray())
        }
    }

    /** A chip was tapped: false while lines are loading, so the chip keeps its old choice. */
    private fun choose(index: Int, id: Long): Boolean {
        if (loading) {
            return false
        }
        chosen.put(index, id)
        if (chosen.size() >= specs.size) {
            loading = true
            bean.net(chosen.clone())
        }
        return true
    }

    /** The stock lines of the current choice arrived. */
    fun setSkuList(data: List<ProductSku>?, isBuy: Boolean) {
        loading = false
        if (mode == null && !isShowing) {
            mode = isBuy
        }
        showLines(data ?: emptyList())
        data?.firstOrNull { !it.imageUrl.isNullOrEmpty() }?.imageUrl?.let {
            ImageLoader.loadImage(contentView.findViewById<ImageView>(R.id.iv_sku_image), it)
            bean.selectSKUName(it)
        }
    }

    private fun showLines(data: List<ProductSku>) {
        lines = data
        linesAdapter.notifyDataSetChanged()
        showPrice(data.firstOrNull())
    }

    private fun showPrice(line: ProductSku?) {
        val stock = line?.productStock
        val price = stock?.discountPrice ?: stock?.price ?: bean.productData.price
        contentView.findViewById<TextView>(R.id.tv_sku_price).text = TextFormatUtils.formatAmount(price)
        contentView.findViewById<TextView>(R.id.tv_sku_stock).text =
                if (stock == null) "" else "库存${stock.usableQty}件"
        if (line == null) {
            bean.productData.productImages?.firstOrNull()?.imageUrl?.let {
                ImageLoader.loadImage(contentView.findViewById<ImageView>(R.id.iv_sku_image), it)
            }
        }
    }

    /** Stock lines with a count, by stock id; empty when nothing is picked. */
    fun getSelectedSkus(): Map<Long, ProductSku> {
        val map = LinkedHashMap<Long, ProductSku>()
        lines.filter { it.selectQty > 0 }.forEach { map[it.productStockId] = it }
        return map
    }

    fun clearSelection() {
        lines.forEach { it.selectQty = 0 }
        linesAdapter.notifyDataSetChanged()
    }

    /** Shows the purchase limit and how many the user bought already (buyQty of the product). */
    fun updateBuyLimit() {
        contentView.findViewById<TextView>(R.id.tv_sku_limit).text = bean.productData.getTipLimitText()
    }

    /** How many more the limit allows over all lines; Int.MAX_VALUE without a limit. */
    private fun leftByLimit(): Int {
        val info = bean.productData
        if (info.limitBuyQty <= 0) {
            return Int.MAX_VALUE
        }
        val picked = lines.sumOf { it.selectQty }
        return info.limitBuyQty - (info.buyQty ?: 0) - picked
    }

    private inner class LinesAdapter : RecyclerView.Adapter<BViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
            return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_sku_line, parent, false))
        }

        override fun getItemCount(): Int = lines.size

        override fun onBindViewHolder(holder: BViewHolder, position: Int) {
            val line = lines[position]
            val view = holder.itemView
            val usable = line.productStock?.usableQty ?: 0
            view.findViewById<TextView>(R.id.tv_line_name).text = line.value ?: line.name
            view.findViewById<TextView>(R.id.tv_line_price).text =
                    TextFormatUtils.formatAmount(line.productStock?.discountPrice ?: line.productStock?.price)
            view.findViewById<TextView>(R.id.tv_line_stock).text = "库存$usable"
            view.findViewById<TextView>(R.id.tv_line_num).text = line.selectQty.toString()
            view.findViewById<View>(R.id.tv_line_minus).setOnClickListener {
                if (line.selectQty > 0) {
                    line.selectQty--
                    notifyItemChanged(position)
                }
            }
            view.findViewById<View>(R.id.tv_line_plus).setOnClickListener {
                when {
                    line.selectQty >= usable -> ToastUtils.showToast("库存不足")
                    leftByLimit() <= 0 -> ToastUtils.showToast(bean.productData.getTipLimitText())
                    else -> {
                        line.selectQty++
                        notifyItemChanged(position)
                        line.imageUrl?.let { bean.selectSKUName(it) }
                    }
                }
            }
        }
    }
}
