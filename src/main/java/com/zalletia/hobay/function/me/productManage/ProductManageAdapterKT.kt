/*
 * One list of the product management screens: a row per product with cover, title, price, stock
 * and review state, and the actions of the list it belongs to. The type is the tab index of
 * ProductManageFragKT: on sale rows can be taken off the shelf, warehouse rows put on the shelf or
 * deleted, rows under review withdrawn. A tapped action goes to the callback with the product's
 * request (id, swap flag, version) and the row position; the callback decides whether to warn
 * first and sends it to the presenter.
 */
package com.zalletia.hobay.function.me.productManage

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.utils.image.ImageLoader

class ProductManageAdapterKT(private val type: Int) :
        RVAdapter<ProductInfoResponse, VH>(R.layout.account_item_product_manage) {

    private var callback: ProductManageCallback? = null

    fun setCallback(callback: ProductManageCallback?) {
        this.callback = callback
    }

    override fun convert(helper: VH, item: ProductInfoResponse) {
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_cover), item.productImages?.firstOrNull()?.imageUrl)
        helper.setText(R.id.tv_title, if (item.title.isNullOrEmpty()) item.name else item.title)
        helper.setText(R.id.tv_price, String.format("%.2f", item.price))
        val stock = item.productStockWithStockImages?.sumOf { it.usableQty } ?: 0L
        helper.setText(R.id.tv_stock, "库存 $stock")
        helper.setText(R.id.tv_status, statusText(item))

        val action = helper.getView<TextView>(R.id.tv_action)
        val delete = helper.getView<TextView>(R.id.tv_delete)
        val position = helper.adapterPosition - headerLayoutCount
        when (type) {
            ProductManageFragKT.SELL -> {
                action.text = "下架"
                action.setOnClickListener { callback?.takeOffShelf(requestOf(item), position) }
                delete.visibility = android.view.View.GONE
            }
            ProductManageFragKT.WAREHOUSE -> {
                action.text = "上架"
                action.setOnClickListener { callback?.putOnShelf(requestOf(item), position) }
                delete.visibility = android.view.View.VISIBLE
                delete.setOnClickListener { callback?.deleteProduct(requestOf(item), position) }
            }
            else -> {
                action.text = "撤销"
                action.setOnClickListener { callback?.freeze(requestOf(item), position) }
                delete.visibility = android.view.View.GONE
            }
        }
    }

    /** The review state under the title; a refused product shows the reason. */
    private fun statusText(item: ProductInfoResponse): String = when {
        !item.refuseReason.isNullOrEmpty() -> "审核未通过：" + item.refuseReason
        type == ProductManageFragKT.CHECK -> "审核中"
        item.swap -> "待换区商品"
        else -> ""
    }

    private fun requestOf(item: ProductInfoResponse) = ProductManageDetailReq().apply {
        id = item.id
        swap = item.swap
        version = item.version
    }
}
