/*
 * A click listener that calls the fragment presenter's `putOnShelf` with its stored request and
 * page.
 */
package com.zalletia.hobay.function.me.productManage.a

import android.view.View
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class SellClickListener(val callback: SearchCallback,
                        val req: ProductManageDetailReq,
                        private val page: Int):View.OnClickListener {
    /**
     * The clicked view is ignored, and each click sends a new request.
     */
    override fun onClick(view: View?) {
        callback.fragment.presenter.putOnShelf(req,page)
    }

}
