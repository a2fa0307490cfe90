/*
 * Defines how a screen showing one joined association application and the presenter that loads it
 * work together; the presenter's fetch ends in the view's success callback.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails

/**
 * 已经加入的商会的申请详情(审核中 已通过 未通过的)
 */
interface JoinedAssContract {

    interface View : IBaseView {

        fun getMyAddAssociationDetailsSuccess(data: MyAddAssociationDetails)

    }

    interface Presenter {

        fun getMyAddAssociationDetails()

    }

}
