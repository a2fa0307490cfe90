/*
 * Submits an offline order application. submit packs the type, image list, optional address, title
 * and number into an OfflineReq and sends it through accountModel, and the attached view gets
 * submitSuccess once the request succeeds.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.partner.OfflineReq

class OfflinePresenter(v: OfflineContract.View) : UploadPicPresenter<OfflineContract.View>(), OfflineContract.Presenter {
    init {
        // The view is attached at construction, so submit's callback can reach it.
        attachView(v)
    }

    override fun submit(type: Int, image: ArrayList<String>, addressId: Long?, title: String?, number: String?) {
        request(accountModel.submitOffline(OfflineReq(type, image, addressId, title, number)), object : SuccessListener {
            override fun onSuccess() {
                view.submitSuccess()
            }
        }, true)
    }
}
