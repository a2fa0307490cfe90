/*
 * Defines how the association screen and its presenter talk to each other. Each Presenter request
 * has a matching View callback that receives the parsed response. The View callbacks have empty
 * default bodies, so a screen overrides only the results it actually shows.
 */
package com.zalletia.hobay.function.application.associationManager.me

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.AssociationData
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.association.NoWhetherLogin
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AssociationMeContract {
    interface Presenter {
        /**
         * 获取商协会信息
         */
        fun getAssociationData()

        /**
         * 获取我加入的商协会列表
         */
        fun getMyJoinAaaociation(currentPage: Int = 1, isDialog: Boolean = true)

        /**
         * 按状态获取我的招募列表
         */
        fun getMyRecruitByStatus(currentPage: Int = 1, isDialog: Boolean = true)

        /**
         * 获取企业认证信息
         */
        fun getEnterpriseCertification()

        /**
         * 检测用户是否登录
         */
        fun no_whetherLogin()


        /**
         * Takes the activity so the implementation can open a follow-up fragment in it when the
         * response comes back in a non-success state. onSuccess, when given, runs instead of the
         * view callback once a status arrives.
         */
        fun queryAssociationApplyStatus(baseActivity: BaseActivity, onSuccess: (() -> Unit)? = null)
    }

    interface View : IBaseView {
        fun getAssociationDataSuccess(data: AssociationData?) {}
        /**
         * isMore is true when the requested page was past the first, so the list can append rather
         * than replace; status carries the presenter's current filter, and null means all.
         */
        fun getMyJoinAaaociationSuccess(data: RspSearchInfo<MyJoinAaaociation>?,
                                        isMore: Boolean, status: Int?) {
        }

        fun getEnterpriseCertificationSuccess(data: EnterpriseCertification?) {}
        fun no_whetherLoginSuccess(data: NoWhetherLogin?) {}
        fun getMyRecruitByStatusSuccess(data: RspSearchInfo<MyRecruitByStatus>?,
                                        isMore: Boolean, status: Int?) {
        }

        /**
         * Unlike the other callbacks, data is non-null here, because the presenter shows a toast
         * instead of calling this when the response is null.
         */
        fun queryAssociationApplyStatusSuccess(data: AssociationApplyStatus) {}

    }
}
