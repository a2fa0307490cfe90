/*
 * Fetches one 10-item page of the user's activities and reports it to the view. Any page above 1
 * is flagged as load-more on both success and error, so the fragment adds to the list or fails
 * only the footer.
 */
package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

class MeActPresenter : RxPresenter<MeActContract.View2>(), MeActContract.Presenter {
    override fun query(currentPage: Int) {
        request(getOrderModel().getMeActList(currentPage, 10), object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                handleResult(data as RspSearchInfo<MeActListResponse>)
            }

            private fun handleResult(data: RspSearchInfo<MeActListResponse>) {
                view.querySuccess(data, currentPage > 1)
            }
        }, ErrorListener {
            view.queryError(currentPage > 1)
        }, true)
    }
}
