/*
 * Declares the contracts for the personal info screen: the presenter loads and updates user data,
 * and the view receives each result.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion

interface PersonalInfoContract {


    interface View : IUploadPicView {
        fun getDataSuccess(data: PersonalInfoBean)

        /**
         * Has an empty default body, so views need not override it.
         */
        fun infoSuccess(user: UserVersion.User?){}

        fun updateSuccess(type:Int,req:UpdatePersonalReq)
    }

    interface Presenter {
        fun getData()

        fun updateInfo(type:Int,req:UpdatePersonalReq)

        fun updateUserInfo(req: UpdatePersonalReq)
    }
}
