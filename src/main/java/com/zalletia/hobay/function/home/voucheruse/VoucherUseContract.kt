/*
 * Pairs a view that receives the fetched product list with a presenter that fetches it, optionally
 * using coordinates.
 */
package com.zalletia.hobay.function.home.voucheruse

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

interface VoucherUseContract {
    interface View : IBaseView {
        fun getProductsByIdsSuccess(data: List<VoucherUseResp>?)
    }
    interface Presenter {
        fun getProductsByIds(lat: Double? = null, lon: Double? = null, isDialog: Boolean = true)
    }
}
