package com.zalletia.hobay.function.main.publishproduct.pc

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse

/**
 * Passes the account model's getPcLink call for the given flag to RxPresenter.request. A
 * successful result is cast to PCLinkResponse and handed to the attached view's loadSuccess.
 */
class PCLinkPresenter : RxPresenter<PCLinkContract.View>(), PCLinkContract.Presenter {

    override fun load(flag: Int) {
        super.request(super.getAccountModel().getPcLink(flag), object : RxPresenter.DataListener<PCLinkResponse> {
            override fun onSuccess(data: PCLinkResponse?) {
                view.loadSuccess(data as PCLinkResponse)
            }
        }, true)
    }
}
