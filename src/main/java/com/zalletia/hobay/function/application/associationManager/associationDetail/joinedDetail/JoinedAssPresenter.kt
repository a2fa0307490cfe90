/*
 * Loads one application's details using the id fixed at construction and passes them to the
 * attached view, so a view must be attached before the fetch is called.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails

class JoinedAssPresenter(val id: Long) : RxPresenter<JoinedAssContract.View>(),
    JoinedAssContract.Presenter {

    override fun getMyAddAssociationDetails() {
            request(
                accountModel.getMyAddAssociationDetails(id),
                object : RxPresenter.DataListener<Any?> {
                    override fun onSuccess(result: Any?) {
                        // Success results are cast straight to MyAddAssociationDetails, so any
                        // other result type throws here.
                        val details = result as MyAddAssociationDetails
                        view.getMyAddAssociationDetailsSuccess(details)
                    }

                }, true)
    }

}
