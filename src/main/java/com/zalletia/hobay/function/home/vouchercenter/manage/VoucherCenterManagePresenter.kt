/*
 * Loads the user's published coupons one page at a time through model.getPublishCouponPage, using
 * the request helper from JudgementPresenter. It passes each result or error to the view.
 */
package com.zalletia.hobay.function.home.vouchercenter.manage

import com.zalletia.hobay.base.presenter.BasePresenter.DataListener
import com.zalletia.hobay.base.presenter.BasePresenter.ErrorListener
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter

class VoucherCenterManagePresenter : JudgementPresenter<VoucherCenterManageContract.View>(), VoucherCenterManageContract.Presenter {
    override fun queryPageMyPublishCouponDetail(currentPage: Int, isDialog: Boolean) {
        // The page size is always 10. isDialog goes to request unchanged.
        request(model.getPublishCouponPage(currentPage,10), object : DataListener<RspSearchInfo<MyPublishCouponResp>> {
            override fun onSuccess(result: RspSearchInfo<MyPublishCouponResp>) {

                // isMore is true for every page after the first, so page 1 counts as a fresh load.
                // The error path below applies the same rule.
                view.queryPageMyPublishCouponDetailSuccess(result, isMore = currentPage > 1)
            }

        }, object : ErrorListener {
            override fun onError(message: String) {
                view.queryPageMyPublishCouponDetailError(currentPage>1)
            }

        }, isDialog)
    }


}
