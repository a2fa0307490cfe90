/*
 * Declares the contracts for the account settings screen: the presenter loads the personal info
 * and the current user, and ends the session; the view receives each result. The view is also an
 * image picker view, as the settings screen shares the personal info callbacks.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import com.zalletia.hobay.base.view.ImagePickerView
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion

interface AccountSettingContract {

    interface View2 : ImagePickerView {
        fun showPersonalInfo(info: PersonalInfoBean)

        fun showUserInfo(info: UserVersion.User?)

        fun onUpdateSuccess(type: Int, req: UpdatePersonalReq)
    }

    interface Presenter {
        fun loadPersonalInfo()

        fun requestLogout()
    }
}
