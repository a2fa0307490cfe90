/*
 * Loads the credit tab. loadData asks for the credit figures (credit/getMyCredit) and then for the
 * credit tasks (credit/getMyCreditTask); both answers go to getAllDataScs together. When the
 * figures fail the view hears getStatusFail and the tasks are still loaded on their own
 * (getTaskScs or getTaskFail). The last task answer is kept for getTaskInfo, which the guide
 * dialog reads. getPersonalAuthStatus and getCompanyStatus run the dialog's two certification
 * checks with a progress indicator.
 */
package com.zalletia.hobay.function.credit2

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo

class CreditPresenter : RxPresenter<ICredit.View>(), ICredit.Presenter {

    /** The last credit-task answer; null until one arrives. */
    private var taskInfo: RspCreditTaskInfo? = null

    override fun getTaskInfo(): RspCreditTaskInfo? = taskInfo

    override fun loadData(showLoading: Boolean) {
        val config = RequestConfig<RspCreditInfo>()
        config.showLoading = showLoading
        // The progress stays up for the task request that follows.
        config.hideLoadingOnFinish = false
        config.showErrorToast = false
        config.dataListener = RxPresenter.DataListener<RspCreditInfo> { loadTasks(it, true, showLoading) }
        config.errorListener = RxPresenter.ErrorListener {
            if (showLoading) view?.hideProgress()
            view?.getStatusFail()
            loadTasks(null, false, false)
        }
        request(secondApiService.myCredit, config)
    }

    /**
     * After the credit figures arrived (withFigures) the answer goes to getAllDataScs, else to
     * getTaskScs. hideProgress ends the progress that loadData put up.
     */
    private fun loadTasks(status: RspCreditInfo?, withFigures: Boolean, hideProgress: Boolean) {
        val config = RequestConfig<RspCreditTaskInfo>()
        config.showLoading = false
        config.hideLoadingOnFinish = hideProgress
        config.showErrorToast = false
        config.dataListener = RxPresenter.DataListener<RspCreditTaskInfo> {
            taskInfo = it
            if (withFigures) {
                view?.getAllDataScs(it, status)
            } else {
                view?.getTaskScs(it)
            }
        }
        config.errorListener = RxPresenter.ErrorListener { view?.getTaskFail() }
        request(secondApiService.myCreditTask, config)
    }

    override fun getPersonalAuthStatus() {
        val config = RequestConfig<RspAuthPersonalScsInfo>()
        config.showLoading = true
        config.dataListener = RxPresenter.DataListener<RspAuthPersonalScsInfo> {
            view?.getPersonalAuthStatusScs(it ?: RspAuthPersonalScsInfo())
        }
        config.errorListener = RxPresenter.ErrorListener { view?.getCreditFail() }
        request(secondApiService.personalAuthentication, config)
    }

    override fun getCompanyStatus() {
        val config = RequestConfig<EnterpriseCertification>()
        config.showLoading = true
        config.dataListener = RxPresenter.DataListener<EnterpriseCertification> {
            view?.getCompanyStatusScs(it)
        }
        config.errorListener = RxPresenter.ErrorListener { view?.getCreditFail() }
        request(apiService.enterpriseCertification, config)
    }
}
