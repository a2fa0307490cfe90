/*
 * Shows one fixed title row taken entirely from its layout, with nothing bound per position. The
 * row appears only while the bean supplied by HomeAdapter contains products.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

/**
 * 类的用途：title item，列表数据为空时不显示
 */
class ProductTitleAdapter1(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home2_product_title1,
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

    /**
     * Nothing to fill in, since all of the content comes from the inflated layout.
     */
    private fun bindProduct(holder: BViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // A null bean and a null productGoods both count as zero. With no bean there are 0 rows,
        // so the title is hidden; with three products there is 1 row.
        if ((bean?.searchProducts?.size ?: 0) == 0) {
            return 0
        }
        return 1
    }


}
