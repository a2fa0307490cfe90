/*
 * Opens the product detail screen for the product bound to a nested list item, using the holder's
 * item-view context. It logs the same event as the section's button.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.View
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct

class NewProductClickListener(
    private val holder: BViewHolder,
    private val resp: NewProductResp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        App.logUmengEvent("Home-New_Product")
        holder.itemView.context.let {
            ProductDetailAct.start(it, resp.productId)
        }
    }
}
