/*
 * Declares the contract for publishing or editing an auction. The presenter loads an auction or
 * product and submits it. The view also handles picture uploads and receives the loaded data and
 * the resulting auction id.
 */
package com.zalletia.hobay.function.application.auction.publish

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo

interface PublishAuctionContract {

    interface Presenter {

        fun editAuction(req: PublishAuctionReq)

        fun publish(req: PublishAuctionReq)

        fun getAuction(id: Long)

        fun getProduct(productId: Long)
    }

    interface View : IUploadPicView {

        fun getAuctionInfo(data: PublishAuctionReq)

        fun publishSuccess(id: Long)

        fun getProductSuccess(data: RspSingleProductInfo)

    }
}
