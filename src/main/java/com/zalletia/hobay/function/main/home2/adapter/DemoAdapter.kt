/*
 * Inserts one fixed block inflated from item_home_top into the home list. getItemCount always
 * returns 1, and binding does nothing, so the layout's own content is shown unchanged.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

class DemoAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_top, parent, false))
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Empty on purpose: the layout needs no data.
     */
    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
    }

}
