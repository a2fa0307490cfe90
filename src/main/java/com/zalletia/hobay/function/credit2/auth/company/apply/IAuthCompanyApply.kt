/*
 * Contract between the company certification screen and its presenter: the presenter reports
 * submit outcomes, review states and the fetched personal image record through View, which also
 * inherits the picture-upload callbacks of IUploadPicView.
 */
package com.zalletia.hobay.function.credit2.auth.company.apply

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo

interface IAuthCompanyApply {
    interface View : IUploadPicView {
        fun submitScs(info: ReqAuthCompanyInfo)
        fun submitFail()
        fun onAuthScs()  //审核已通过
        fun onReviewIng() //审核中
        fun getPersonalInfoScs(personalInfo: RspAuthPersonalImgInfo?)
        fun onNotApply()

    }

    interface Presenter {
        fun submit(info: ReqAuthCompanyInfo)
        fun getAuthPersonalInfoLocal(): RspAuthPersonalImgInfo?// 返回存储
        fun getAuthPersonalInfo() //直接从接口查
    }
}
