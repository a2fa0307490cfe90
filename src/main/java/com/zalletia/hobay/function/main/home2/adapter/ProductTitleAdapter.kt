/*
 * Shows one tappable section header above a product grid, and its text depends on type: 实物商品 for
 * ENTITY, 本地生活 for CIRCLE, 商企服务 for SERVICE. A tap first logs the matching analytics event through
 * clickEvent, then opens RecommendFragment for the same type using baseActivity. It always reports
 * exactly one item, laid out by a plain linear helper.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.home.product.RecommendFragment
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.publishproduct.ProductCategory as ProductType

/**
 * 类的用途：商品title item 比如：实物商品
 */
class ProductTitleAdapter(viewType: Int, val type: ProductType) : HomeAdapter(viewType) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home2_product_title,
                parent, false
            )
        )
    }

    private fun createLinearHelper(): LinearLayoutHelper {
        var helper = LinearLayoutHelper()
        return helper
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return createLinearHelper()
    }


    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    private fun bindProduct(holder: BViewHolder, position: Int) {
        var tvTitle = holder.findView<TextView>(R.id.tv_product_title)
        // Any other type leaves the text as it was in the inflated layout or earlier bind.
        when (type) {
            ProductType.ENTITY -> tvTitle.text = "实物商品"
            ProductType.CIRCLE -> tvTitle.text = "本地生活"
            ProductType.SERVICE -> tvTitle.text = "商企服务"
            else -> {

            }
        }
        holder.itemView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickEvent()
                    // The event is logged before navigation starts, so it is recorded even when
                    // the tap leaves this screen.
                    RecommendFragment.start(type, baseActivity)
                }
            }
        )

    }

    /**
     * Uses the same type mapping as the header text; a type outside the three known ones logs
     * nothing.
     */
    fun clickEvent() {
        when (type) {
            ProductType.ENTITY -> App.logUmengEvent("Home-Physical_Goods")
            ProductType.CIRCLE -> App.logUmengEvent("Home-Local_Life")
            ProductType.SERVICE -> App.logUmengEvent("Home-Business_Services")
            else -> {

            }
        }
    }

    override fun getItemCount(): Int {
        // Always exactly one header row, whether or not the grid under it has products.
        return 1
    }


}
