/*
 * Fetches a company's certification info for companyId and hands it to the view. A successful
 * result is cached, which makes shouldGetDate return false so later fetches are skipped.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo

class AuthInfoPresenter(val companyId: Long) : RxPresenter<IAuthInfo.View>(),
        IAuthInfo.Presenter {

    // Kept once loaded so the data is only requested again while missing.
    private var info: RspShopIntroAuthInfo? = null

    override fun shouldGetDate(): Boolean {
        return info == null
    }

    override fun getInfo() {
        super.request(orderModel.getShopIntroAuthInfo(companyId), object : RxPresenter.DataListener<RspShopIntroAuthInfo> {
            override fun onSuccess(obj: RspShopIntroAuthInfo?) {
                handleInfo(obj)
            }

            private fun handleInfo(info: RspShopIntroAuthInfo?) {
                if (info != null) {
                    view?.getInfoScs(info)
                    this@AuthInfoPresenter.info = info
                } else {
                    // A null body leaves the cache null, so shouldGetDate stays true and the next
                    // call retries. A request error never touches the cache.
                    view?.getInfoFail()
                    this@AuthInfoPresenter.info = info
                }
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(error: String?) {
                view?.getInfoFail()
            }
        }, true)
    }

}
