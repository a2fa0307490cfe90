/*
 * Fetches one page of 10 activities, optionally filtered by title, through the base order model,
 * and routes the result to the view. currentPage > 1 marks a load-more request in both callbacks.
 * Each path ends with complete().
 */
package com.zalletia.hobay.function.application.act.list

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ActListPresenter : RxPresenter<ActListContract.View>(), ActListContract.Presenter {

    override fun query(currentPage: Int, title: String?) {
        val model = super.getOrderModel()
        // The page size 10 must match the fragment's division by 10 when it computes the next
        // page.
        super.request(model.query(currentPage, 10, title), object : RxPresenter.DataListener<RspSearchInfo<ActInfoResponse>> {
            override fun onSuccess(data: RspSearchInfo<ActInfoResponse>) {
                view.querySuccess(data, currentPage > 1)
                view.complete()
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(msg: String?) {
                view.queryFail(currentPage > 1)
                view.complete()
            }

        }, true)
    }
}
