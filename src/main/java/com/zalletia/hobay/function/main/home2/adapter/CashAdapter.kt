/*
 * Shows the home screen's cash-product section as one row that holds its own nested RecyclerView
 * of product cards. refresh stores the product list, and the outer count becomes 1 only when that
 * list has items. On the row's first bind, initRV attaches spacing and an inner adapter that reads
 * the products field directly. Later binds only call notifyDataSetChanged, so refresh must run
 * before binding for the new list to appear. Tapping a card opens its product detail, and the
 * "more" view opens a Flutter route.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.productdetail.CashProductBean
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

class CashAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        // All products are drawn inside a single row, so the count is only ever 0 or 1. A null or
        // empty list hides the section.
        return if (products.isNullOrEmpty()) 0 else 1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // The list is replaced rather than copied into the inner adapter, which reads this field
        // each time it binds.
        products = bean.cashProducts

    }

    private var products: List<CashProductBean>? = null

    private fun createItemHolder(parent: ViewGroup, ignoredViewType: Int): BViewHolder {
        val res = R.layout.item_home_cash
        val v = LayoutInflater.from(parent.context).inflate(res, parent, false)
        val holder = BViewHolder(v)
        // The listener is attached once when the holder is created, because the holder is reused
        // for every later bind.
        holder.setOnClickListener2({
            FlutterBoostActKT.start(baseActivity, "/cash_list")
        }, R.id.tv_more)
        return holder
    }

    private fun createLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun bindItem(holder: BViewHolder, @Suppress("UNUSED_PARAMETER") position: Int) {
        val v = holder.findView<RecyclerView>(R.id.rv)
        val adapter = v.adapter
        // The adapter is null only the first time this row view is bound. Setting it up once keeps
        // item decorations from piling up on each rebind.
        if (adapter == null) {
            initRV(v)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun initRV(v: RecyclerView) {
        v.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val padding = getDp(10)
                // With 3 items, item 0 gets 15dp start and 0 end, item 1 gets 10dp and 0, and item
                // 2 gets 10dp and 15dp. A single item gets 15dp on both sides.
                val paddingStart = if (position == 0) getDp(15) else padding
                val paddingEnd = getDp(0)
                outRect.set(paddingStart, 0, if (position == (parent.adapter?.itemCount ?: 0) - 1) getDp(15) else paddingEnd, 0)
            }
        })
        v.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return createCashItemViewHolder(parent, viewType)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                bindCashItem(holder as BViewHolder, position)
            }

            override fun getItemCount(): Int {
                // The field is read live, so this count follows whatever refresh last stored.
                return products?.size ?: 0
            }

        }
    }

    private fun createCashItemViewHolder(parent: ViewGroup, ignoredViewType: Int): BViewHolder {
        val res = R.layout.item_home_cash_adapter
        val v = LayoutInflater.from(parent.context).inflate(res, parent, false)
        return BViewHolder(v)
    }

    private fun bindCashItem(holder: BViewHolder, position: Int) {
        val product = products!![position]
        // A null title shows as an empty string.
        val title = product.title?.trim()?.toString() ?: ""
        holder.setText3(R.id.tv_title, title)
        holder.setText3(R.id.tv_price, PriceFormatter(product.price, product.productType).format())
        val ivPic = holder.findView<ImageView>(R.id.iv_pic)
        // Only the first image is shown. A product with no images passes a null URL to the loader.
        val imageUrl = product.productImages.firstOrNull()?.imageUrl
        ImageLoader.loadImage(ivPic, imageUrl)
        // The listener is set again on every bind so that a recycled card opens the product it now
        // shows.
        holder.itemView.setOnClickListener {
            ProductDetailAct.start(holder.itemView.context, product.id)
        }
    }

}
