/*
 * The zero-price bargain product page and its presenter for one product id: the product (kept in
 * productInfo once loaded), its comments by page with their total, and claiming it, which starts
 * the user's bargain on it.
 */
package com.zalletia.hobay.function.application.zero.haggle

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct

interface IHaggleProductDetail {

    interface View : BaseActions {
        /** A null product means it was not found (taken off sale). */
        fun getDataScs(productInfo: RspHaggleProductDetail?)

        fun getDataFail()

        fun getCommentScs(data: List<CommentaryListRes>?, page: Int)

        fun getCommentFail()

        fun getTotalCountScs(commentNum: Int)

        fun receiveScs(it: RspHaggleReceiveProduct)
    }

    interface Presenter {
        val productId: Long

        var productInfo: RspHaggleProductDetail?

        fun getData()

        fun getComment(page: Int)

        fun receive()
    }
}
