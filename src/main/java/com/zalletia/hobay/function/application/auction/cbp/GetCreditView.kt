/*
 * The credit request form as its presenter sees it: whether the user already applied for the
 * auction (or the check failed), the auction shown at the top, and the accepted submission.
 */
package com.zalletia.hobay.function.application.auction.cbp

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp

interface GetCreditView : IBaseView {
    fun checkSuccess(isApply: Boolean)

    fun checkError()

    fun submitSuccess()

    fun queryAuctionDetailSuccess(resp: AuctionDetailResp?)
}
