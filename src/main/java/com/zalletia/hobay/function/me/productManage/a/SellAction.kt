/*
 * A function object whose invocation calls the fragment presenter's `putOnShelf` with the stored
 * request and page.
 */
package com.zalletia.hobay.function.me.productManage.a

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class SellAction(private val callback: SearchCallback,
                 private val req: ProductManageDetailReq,
                 val page: Int) : () -> Unit {

    fun invokeSell() {
        callback.fragment.presenter.putOnShelf(req,page)
    }

    /**
     * Delegates directly, so calling the object and calling `invokeSell` do the same thing.
     */
    override fun invoke() {
        invokeSell()
    }
}
