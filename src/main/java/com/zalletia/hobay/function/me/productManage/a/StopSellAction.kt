/*
 * A function object that calls the fragment presenter's `deleteProduct` with the request and page
 * given at construction.
 */
package com.zalletia.hobay.function.me.productManage.a

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class StopSellAction(private val callback: SearchCallback,
                     private val req: ProductManageDetailReq,
                     val page: Int) : () -> Unit {

    fun invokeStopSell() {
        // Reaches the presenter through the callback's fragment.
        callback.fragment.presenter.deleteProduct(req, page)
    }

    override fun invoke() {
        invokeStopSell()
    }
}
