/*
 * A function object that clears the request's swap flag, then passes the request, page and warning
 * flag to `updateStatusWithFlag`.
 */
package com.zalletia.hobay.function.me.productManage.a

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class SwapAction(private val callback: SearchCallback,
                 private val req: ProductManageDetailReq,
                 val page: Int,
                 private val simpleWarning: Boolean) : () -> Unit {

    fun invokeSwap() {
        // This changes the shared request object, so the flag stays false for any later user of
        // it.
        req.swap = false
        callback.updateStatusWithFlag(req, page, simpleWarning)
    }

    override fun invoke() {
        invokeSwap()
    }

}
