/*
 * Loads a company's sale products from orderModel in pages of 10 and hands the results or errors
 * back to the view. getDate always asks for page 1 and records whether it succeeded, while getNext
 * asks for the page the view computes.
 */
package com.zalletia.hobay.function.shop2.homesale

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.RspSimpleProductInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ShopHomeSalePresenter constructor(val companyId: Long) : BasePresenter<ShopHomeSaleContract.View2>(),
    ShopHomeSaleContract.Presenter {

    /**
     * Starts true so the first lazy load fetches. It becomes false after page 1 succeeds and true
     * again after a failure, so a later visit retries.
     */
    private var shouldGetDate = true

    override fun shouldGetDate() = shouldGetDate

    override fun getDate(showDialog: Boolean) {
        super.request(orderModel.getCompanySaleProducts(companyId, 1, 10),
            object : DataListener<RspSearchInfo<RspSimpleProductInfo>> {
                override fun onSuccess(t: RspSearchInfo<RspSimpleProductInfo>?) {
                    view.getDateScs(t?.result)
                    shouldGetDate = false
                }
            }, object : ErrorListener {
                override fun onError(msg: String?) {
                    view?.getDateFail()
                    shouldGetDate = true
                }
            }, showDialog)
    }


    /**
     * Leaves shouldGetDate unchanged, sends errors only to getNextFail, and never shows the
     * dialog.
     */
    override fun getNext(nextPage: Int) {
        super.request(orderModel.getCompanySaleProducts(companyId, nextPage, 10),
            object : DataListener<RspSearchInfo<RspSimpleProductInfo>> {
                override fun onSuccess(t: RspSearchInfo<RspSimpleProductInfo>?) {
                    view.getNextScs(t?.result)
                }
            }, object : ErrorListener {
                override fun onError(msg: String?) {
                    view?.getNextFail()
                }
            }, false)
    }
}
