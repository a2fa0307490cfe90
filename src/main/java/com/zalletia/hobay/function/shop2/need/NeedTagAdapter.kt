/*
 * Renders each matched category tag in a FlowLayout as a label showing its category name. It
 * reuses the item_want_select layout but hides the delete icon, so these tags cannot be removed
 * here.
 */
package com.zalletia.hobay.function.shop2.need

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class NeedTagAdapter(date: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?) :
        TagAdapter<RspShopMatchedTagInfo.CategoryTagInfo>(date) {
    override fun getView(parent: FlowLayout, position: Int, t: RspShopMatchedTagInfo.CategoryTagInfo): View {
        // Inflating against the parent with attachToRoot false keeps the layout params and leaves
        // FlowLayout to add the view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_want_select, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = t.categoryName
        val iv = view.findViewById<ImageView>(R.id.iv_delete)
        iv.visibility = View.GONE
        return view
    }
}
