/*
 * Loads and caches the user's personal authorization info and CRM role for the partner screen, and
 * sends the reapply request. Results are kept in the data and isSale fields, so later calls can
 * reuse them instead of asking the server again. getData exposes the cached info. The view is
 * updated only after a request succeeds or a cached value is found.
 */
package com.zalletia.hobay.function.me.partner

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.utils.UserPrefs

class PartnerPresenter(v: PartnerContract.View2) : RxPresenterKT<PartnerContract.View2>(v), PartnerContract.Presenter {
    private var data: RspAuthPersonalScsInfo? = null

    private var isSale: Boolean? = null
    override fun checkPersonState() {
        // cached info with status 2 needs no new request
        if (data?.status == 2) {
            view.showEmptyState()
            return
        }
        request(getOrderModel().queryAuthPersonalScsInfo(), object : BasePresenter.DataListener<Any> {
            override fun onSuccess(`object`: Any) {
                handleInfo(`object` as RspAuthPersonalScsInfo)
            }

            fun handleInfo(info: RspAuthPersonalScsInfo) {
                data = info
                view.showEmptyState()
            }
        }, true)
    }

    /**
     * The type is not sent with the request. It is only handed back to the view after the server
     * accepts the reapply.
     */
    fun reapply(type: Int) {
        request(getAccountModel().reapplyPartner(), object : BasePresenter.DataListener<Any> {
            override fun onSuccess(`object`: Any) {
                view.showPartnerType(type)
            }
        }, true)
    }


    fun queryUser() {
        // the CRM role is requested only once and cached in isSale
        isSale?.let {
            view.showCityEnabled(it)
        } ?: newNetDeal(super.getThirdNetApiService().checkUserCrmRole(), RequestConfig<Int>(object : BasePresenter.DataListener<Any> {
            override fun onSuccess(`object`: Any) {
                handleRole(`object` as Int)
            }

            fun handleRole(role: Int) {
                isSale = UserPrefs.getInstance().isNonZero(role)
                view.showCityEnabled(isSale)
            }
        }, true))
    }


    /**
     * Returns null until checkPersonState has had a successful response.
     */
    fun getData(): RspAuthPersonalScsInfo? {
        return data
    }
}
