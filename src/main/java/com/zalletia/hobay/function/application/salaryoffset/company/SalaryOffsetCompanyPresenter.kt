/*
 * Loads the company's wallet and pay-grade data through apiService and hands each result to the
 * view, also storing a copy in a field. The two requests are independent and may finish in any
 * order.
 */
package com.zalletia.hobay.function.application.salaryoffset.company

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp

class SalaryOffsetCompanyPresenter : RxPresenter<ISalaryOffsetCost.View>(), ISalaryOffsetCost.Presenter {

    private var gradeInfo: GradeInfoResp? = null
    var cbpAvailable:Double?=null

    override fun getWallet() {
        request(apiService.getWallet(), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                val  data=data as RspWalletInfo
                view.showWalletInfo(data.userwallet)
                // Stays null until a wallet response has been handed to the view, so read it only
                // after getWallet has succeeded.
                cbpAvailable=data.userwallet.cbpAvailable
            }
        }, true)
    }

    override fun queryPayGradeInfo() {
        request(apiService.queryPayGradeInfo(), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                gradeInfo = data as GradeInfoResp
                view.showGradeInfo(data)
            }
        }, EmptyErrorCallback, false, false, "")
    }

    /**
     * Swallows every error, so a failed pay-grade query leaves gradeInfo and the view as they
     * were.
     */
    private object EmptyErrorCallback : ErrorListener {
        override fun onError(desc: String?) {}
    }
}
