/*
 * Supplies one floating back-to-top view, pinned by a scroll-fixed helper at a 15 dp offset on
 * each axis, whose tap runs the back callback. Whether it shows depends on the value passed to
 * setData: an ActResp whose isOpen is true hides it, while null or a closed one shows it.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.view.BackTopImageView

class BackTopAdapter(viewType: Int, private val back: () -> Unit) : HomeAdapter(viewType) {

    private var data: ActResp? = null
    override fun onCreateLayoutHelper(): LayoutHelper {
        var layoutHelper = ScrollFixLayoutHelper(3, 15.dp, 15.dp)
        layoutHelper.showType = 2
        return layoutHelper
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BViewHolder {
        return object : BViewHolder(BackTopImageView(group.context)) {

        }
    }

    /**
     * Null data counts as not open, so the button shows by default.
     */
    override fun getItemCount(): Int = if (data?.isOpen() == true) 0 else 1

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        holder.itemView.setOnClickListener { back.invoke() }
    }
    fun setData(data: ActResp?) {
        // The refresh is skipped only when the value stays null; any other call, even with the
        // same object, stores it and notifies so getItemCount is read again.
        if (this.data==null&&data==null)return
        this.data=data
        notifyDataSetChanged()
    }
}
