/*
 * Presenter of the account settings screen. loadPersonalInfo asks for the personal info (the
 * company name) and, through the GraphQL query of the current user, for the avatar and name; each
 * answer goes to the view. requestLogout tells the server that the session ends; it is sent on its
 * own, not tied to the screen, because the screen closes right after asking for it.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion
import io.reactivex.schedulers.Schedulers

class AccountSettingPresenter(v: AccountSettingContract.View2) :
    RxPresenterKT<AccountSettingContract.View2>(v), AccountSettingContract.Presenter {

    override fun loadPersonalInfo() {
        request(secondApiService.getPersonalInformation(),
                RxPresenter.DataListener<PersonalInfoBean> { info -> info?.let { view?.showPersonalInfo(it) } },
                false)
        loadUserInfo()
    }

    /** The avatar, name and sex of the current user, by the GraphQL query of the user. */
    fun loadUserInfo() {
        val query = "query{ data: currentUser{ version headerUrl name sex } }"
        val config = RequestConfig<UserVersion>(
                RxPresenter.DataListener<UserVersion> { view?.showUserInfo(it?.data) }, false)
        newNetDeal(thirdNetApiService.query(getQueryMap(query)), config)
    }

    override fun requestLogout() {
        // Not added to this presenter's subscriptions: detaching the closing screen must not
        // cancel it. Its answer changes nothing here.
        apiService.requestLogout()
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { it.printStackTrace() })
    }
}
