/*
 * A page of the product detail pager that reloads its own data when the product changed elsewhere
 * (the RxBus event 15 that ProductDetailAct listens to).
 */
package com.zalletia.hobay.function.home.productdetail2.api

interface IProductRefreshCallback {
    fun refresh()
}
