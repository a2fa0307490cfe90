/*
 * Footer section that inflates a fixed "no more" layout and binds nothing into it. Its visibility
 * depends only on the bean that HomeAdapter holds.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

class NoMoreAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LinearLayoutHelper =
        LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_no_more, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // Shows one item only when the inherited bean reports items. A null bean gives 0, so the
        // footer stays hidden until a refresh supplies one.
        return if (bean?.hasItems() == true) 1 else 0
    }
}
