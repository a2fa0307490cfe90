/*
 * Pairs the voucher publish view and presenter. Presenter.save defaults isDialog to true, and
 * View.save has an empty default body.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq

interface VoucherCenterPublishContract {
    interface View : IBaseView {
        fun save() {}
    }

    interface Presenter {
        fun save(req: VoucherCenterPublishReq, isDialog: Boolean = true)
    }
}
