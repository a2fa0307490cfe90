/*
 * Submits new or edited auctions and loads existing auction and product data for the publish
 * screen, passing results to the contract view. Every call goes through the inherited request
 * helper with a dialog shown. publish also keeps a flag so only one submission can be in flight.
 */
package com.zalletia.hobay.function.application.auction.publish

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.bean.ImageItem

class PublishAuctionPresenter : UploadPicPresenter<PublishAuctionContract.View>(), PublishAuctionContract.Presenter {

    /**
     * True while a new publish may be sent. It is cleared when a request starts and restored only
     * on error, so after a successful publish any further call just shows the submitting toast.
     */
    private var isPublish: Boolean = true

    override fun publish(req: PublishAuctionReq) {
        if (isPublish) {
            isPublish = false
            request(orderModel.publishAuction(req), DataListener { result ->
                fun onSubmitted(t: Long) {
                    view.publishSuccess(t)
                }
                // The server result is the new auction id, which the view receives through
                // publishSuccess.
                onSubmitted(result as Long)
            }, ErrorListener { msg ->
                isPublish = true
            }, true)
        } else {
            ToastUtils.showToast(R.string.submit_ing)
        }
    }

    override fun getAuction(id: Long) {
        request(orderModel.getAuction(id), DataListener { result ->
            fun onAuctionReceived(t: PublishAuctionReq) {
                view.getAuctionInfo(t)
            }
            onAuctionReceived(result as PublishAuctionReq)
        }, true)
    }

    override fun editAuction(req: PublishAuctionReq) {
        request(orderModel.editAuction(req), SuccessListener {
            // The edit response carries no id, so the view is given the id already held by the
            // request.
            val publishId = req.id
            view.publishSuccess(publishId)
        }, true)
    }

    fun getImages(list: List<ImageItem>?): List<String>? {
        // Maps each picked image to its URL. A null list yields an empty list rather than null.
        return if (list != null) list.indices.map { list[it].uploadedUrl } else ArrayList()
    }

    override fun getProduct(productId: Long) {
        // Ids of zero or below are ignored and no request is made.
        if (productId <= 0) return
        request(accountModel.getProduct(productId), DataListener { data ->
            fun onProductReceived(t: ResultResponse<RspSingleProductInfo>) {
                // The product is taken from the result field of the response wrapper.
                view.getProductSuccess(t.result as RspSingleProductInfo)
            }
            onProductReceived(data)
        }, true)
    }
}
