/*
 * Loads data for the company-review screen and hands it to the attached view: getQuickCresitStatus
 * requests the user's assets through apiService, and queryUser asks thirdNetApiService for the
 * user's CRM role. Each builds an anonymous DataListener whose onSuccess casts the response and
 * forwards it to the view.
 */
package com.zalletia.hobay.function.credit2.auth.company.reviewing

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.utils.UserPrefs

class AuthComReviewingPresenter : RxPresenterKT<IAuthComReviewing.View>(), IAuthComReviewing.Presenter {

    override fun getQuickCresitStatus() {
        val api = apiService
        request(api.myAssets, object : RxPresenter.DataListener<MyAssets> {
            override fun onSuccess(o: MyAssets?) {
                setAssets(o as MyAssets)
            }

            private fun setAssets(assets: MyAssets?) {
                if (assets != null) {
                    view.setMyAssets(assets)
                }
            }
        }, true)
    }

    //查询用户的CRM角色
    fun queryUser() {
        val config = RequestConfig<Int>(object : RxPresenter.DataListener<Int> {
            override fun onSuccess(o: Int?) {
                setUserSuccess(o as Int?)
            }

            private fun setUserSuccess(integer: Int?) {
                view.userSuccess(UserPrefs.getInstance().isNonZero(integer))
            }

        }, true)
        // queryUser is not declared in IAuthComReviewing.Presenter, so callers need the concrete
        // class to reach it.
        val requestTask = thirdNetApiService.checkUserCrmRole()
        newNetDeal(requestTask, config)
    }


}
