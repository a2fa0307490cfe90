/*
 * A page of the product detail pager that the activity keeps up to date: it hands out the bitmap
 * shown on the product's QR card (BitmapProvider) and receives the comment score, the viewer's
 * member grade, the image of a chosen spec and, for a swap product, the swap data, as each of them
 * arrives after the page was built.
 */
package com.zalletia.hobay.function.home.productdetail2.api

import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.data.response.wallet.GradeInfoResp

interface IOnGetBitmap : BitmapProvider {

    fun onGetCommentScore(result: CommentsScoreResult.CommentsScore?)

    fun onGetGradeInfo(result: GradeInfoResp?)

    /** The image url of the spec chosen in the spec dialog. */
    fun onSkuSelected(sku: String?)

    /** Swap offers and wishes of a swap product; isSelf is true when the viewer sells it. */
    fun swapInfo(info: SwapProduct?, isSelf: Boolean) {}
}
