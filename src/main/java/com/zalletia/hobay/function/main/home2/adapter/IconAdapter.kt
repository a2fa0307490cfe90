/*
 * The home page's floating activity icon: while the active-icon configuration given to setData is
 * open, one picture floats in the lower right corner (the slot BackTopAdapter leaves free then),
 * and a tap opens the activity's link in the web view. A null or closed configuration shows
 * nothing.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader

class IconAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * The last configuration from setData; read by every bind.
     */
    private var data: ActResp? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Bottom right, 15dp from both edges, the same corner as the back-to-top button.
        return ScrollFixLayoutHelper(3, 15.dp, 15.dp)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BViewHolder {
        val iv = ImageView(group.context)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        iv.layoutParams = RecyclerView.LayoutParams(60.dp, 60.dp)
        return BViewHolder(iv)
    }

    /**
     * One icon while the configuration is open, none otherwise.
     */
    override fun getItemCount(): Int = if (data?.isOpen() == true) 1 else 0

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val resp = data ?: return
        ImageLoader.loadImage(holder.itemView as ImageView, resp.imageUrl)
        holder.itemView.setOnClickListener {
            // A configuration without a link only shows the picture.
            if (!TextUtils.isEmpty(resp.linkUrl)) {
                WebViewActKT.start(baseActivity, resp.linkUrl, resp.title)
            }
        }
    }

    fun setData(data: ActResp?) {
        // Nothing to redraw while there was and still is no configuration.
        if (this.data == null && data == null) return
        this.data = data
        notifyDataSetChanged()
    }
}
