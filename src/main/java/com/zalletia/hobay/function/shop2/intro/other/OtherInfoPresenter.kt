/*
 * Loads the images of a shop's other qualifications (the store's other data) for companyId and
 * hands them to the view. A successful list is kept, so shouldGetDate asks for it only while it
 * is missing.
 */
package com.zalletia.hobay.function.shop2.intro.other

import com.zalletia.hobay.base.presenter.RxPresenter

class OtherInfoPresenter(val companyId: Long) : RxPresenter<IOtherInfo.View>(), IOtherInfo.Presenter {

    private var urls: MutableList<String>? = null

    override fun shouldGetDate(): Boolean = urls == null

    override fun getInfo() {
        request(orderModel.getStoreOtherTags(companyId), DataListener<MutableList<String>> { list ->
            urls = list
            view?.getInfoScs(list)
        }, ErrorListener { view?.getInfoFail() }, true)
    }
}
