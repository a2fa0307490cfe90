/*
 * Loads a shop's base info for companyId through orderModel and sends the outcome to the attached
 * view: showInfo with data, showInfoEmpty on a null body, and showInfoFail on a request error.
 */
package com.zalletia.hobay.function.shop2.intro

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo

class ShopIntroPresenter(val companyId: Long) : RxPresenter<IShopIntro.View>(), IShopIntro.Presenter {

    override fun getInfo() {
        super.request(orderModel.getShopBaseInfo(companyId), object : RxPresenter.DataListener<RspShopBaseInfo> {
            override fun onSuccess(obj: RspShopBaseInfo?) {
                handleInfo(obj)
            }

            private fun handleInfo(info: RspShopBaseInfo?) {
                // Every view call goes through view?, so a result that arrives after the view is
                // detached is dropped.
                if (info != null) {
                    view?.getInfoScs(info)
                } else {
                    view?.apply { getInfoEmpty() }
                }
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(error: String?) {
                view?.getInfoFail()
            }
        }, true)
    }
}
