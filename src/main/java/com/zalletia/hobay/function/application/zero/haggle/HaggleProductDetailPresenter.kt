/*
 * Loads one product's detail, its paged comments and the receive action, all for the productId
 * given at construction, and passes each result to the attached view. Each operation sends one
 * orderModel request through request() with listeners that cast the untyped payload to the
 * expected response type. The loaded detail is kept in productInfo, and receive() writes the
 * returned secretId back into it. For that update to happen, getData must have succeeded before
 * receive() is called.
 */
package com.zalletia.hobay.function.application.zero.haggle

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.utils.ToastUtils

class HaggleProductDetailPresenter(override val productId: Long) : RxPresenter<IHaggleProductDetail.View>(), IHaggleProductDetail.Presenter {


    /**
     * Stays null until getData succeeds, and a failed reload keeps the previous value.
     */
    override var productInfo: RspHaggleProductDetail? = null

    override fun getData() {
        request(orderModel.getHaggleProductDetail(productId), object : DataListener<Any?> {
            override fun onSuccess(any: Any?) = handleDetail(any as RspHaggleProductDetail)

            private fun handleDetail(data: RspHaggleProductDetail) {
                productInfo = data
                view?.getDataScs(data)
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                // On failure only the refresh indicator is stopped, and getDataScs is not called.
                view?.getDataFail()
            }
        }, true)
    }

    override fun getComment(page: Int) {
        // 10 comments per page
        request(orderModel.getHaggleCommentList(productId, page, 10), object : DataListener<Any?> {
            override fun onSuccess(t: Any?) {
                handleComment(t as RspSearchInfo<CommentaryListRes>?, page)
            }

            private fun handleComment(t: RspSearchInfo<CommentaryListRes>?, page: Int) {
                // A null response reports a total of 0 and passes a null list together with the
                // requested page.
                view?.getTotalCountScs(t?.totalCount ?: 0)
                view?.getCommentScs(t?.result, page)
            }
        }, object : ErrorListener {
            // With no view attached the safe call yields null, so the fallback to Unit keeps the
            // expression body returning Unit.
            override fun onError(msg: String?) = view?.getCommentFail() ?: Unit
        }, false, false, "")
    }

    override fun receive() {
        request(orderModel.receiveHaggleProduct(productId), object: DataListener<Any?> {
            override fun onSuccess(any: Any?) = handleReceive(any as RspHaggleReceiveProduct)

            private fun handleReceive(data: RspHaggleReceiveProduct) {
                // A response without a secretId counts as a failure: a toast is shown and neither
                // the cached detail nor the view is updated.
                if (TextUtils.isEmpty(data.secretId)) {
                    ToastUtils.showToast("获取数据出错， 请重试")
                    return
                }
                // This is skipped when the detail has not been loaded yet, but the view is still
                // told of the success.
                productInfo?.productGeted(data.secretId)
                view?.receiveScs(data)
            }
        }, NoOpErrorCallback, true)
    }
}
