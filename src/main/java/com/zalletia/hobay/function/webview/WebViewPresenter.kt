/*
 * Loads the user's partner type through accountModel with a progress prompt and hands it to the
 * view; complete is called when the request ends either way.
 */
package com.zalletia.hobay.function.webview

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp

class WebViewPresenter : RxPresenter<WebViewContract.View>(), WebViewContract.Presenter {

    override fun loadPartnerType() {
        super.request(accountModel.harmonyState, object : RxPresenter.DataListener<PartnerTypeRsp> {
            override fun onSuccess(result: PartnerTypeRsp?) {
                view?.getHarmonyStateSuccess(result)
                view?.complete()
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(message: String?) {
                view?.complete()
            }
        }, true)
    }
}
