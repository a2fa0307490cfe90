/*
 * Loads a store's bargain products page by page for companyId, and claims a single product through
 * receive. The getDate flag tracks whether a load is still needed: it turns false after a page
 * succeeds and back to true after a failure, and the view reads it through shouldGetDate. A page
 * number above 1 tells the view to append the results, or to report an error, as a follow-up page
 * rather than a first load.
 */
package com.zalletia.hobay.function.shop2.homezero

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.ToastUtils

class ShopHomeZeroPresenter(val companyId: Long) : RxPresenter<IHomeZero.View>(), IHomeZero.Presenter {

    private var getDate = true

    override fun shouldGetDate(): Boolean {
        return getDate
    }

    override fun no_queryStoreBargainProducts(currentPage: Int, isDialog: Boolean) {
        val callback = object : RxPresenter.DataListener<RspSearchInfo<RspHanggleListProduct>> {
            override fun onSuccess(t: RspSearchInfo<RspHanggleListProduct>) {
                view?.showProducts(t, currentPage > 1)
                getDate = false
            }
        }
        val errorCallback = object : RxPresenter.ErrorListener {
            override fun onError(msg: String?) {
                view?.showProductsError(currentPage > 1)
                getDate = true
            }
        }

        // The page size is fixed at 10, and isDialog is passed through to request unchanged.
        request(orderModel.queryStoreBargainProducts(companyId, currentPage, 10), callback, errorCallback, isDialog)
    }

    override fun receive(product: RspHanggleListProduct) {
        val callback = object : RxPresenter.DataListener<RspHaggleReceiveProduct> {
            override fun onSuccess(t: RspHaggleReceiveProduct) {
                // A response without a secretId counts as a failure: a toast is shown, and neither
                // the view nor the product is updated.
                if (TextUtils.isEmpty(t.secretId)) {
                    ToastUtils.showToast("获取数据出错， 请重试")
                    return
                }

                view?.showReceiveProduct(t)

                // The secretId is copied onto the caller's product, so that list item carries it
                // after a successful claim.
                product.secretId = t.secretId
            }
        }
        val errorCallback = object : RxPresenter.ErrorListener {
            override fun onError(msg: String?) {}
        }
        request(orderModel.receiveHaggleProduct(product.id), callback, errorCallback, true)
    }

}
