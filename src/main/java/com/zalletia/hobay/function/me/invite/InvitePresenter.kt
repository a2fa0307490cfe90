/*
 * Fetches the user's details, keeps them in `userInfo`, and starts invite-QR generation with the
 * head image through the `QRPresenterKT` base. The fragment later reads the details back through
 * `getInfo` to show the inviter name. `save` passes the view on to the base class's
 * save-or-check-permissions routine.
 */
package com.zalletia.hobay.function.me.invite

import android.view.View
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.QRPresenterKT
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp

class InvitePresenter(v: InviteContract.IView) : QRPresenterKT<InviteContract.IView>(v), InviteContract.Presenter {

    override fun getUserDetail() {
        request(apiService.getUserDetail(),
                object : BasePresenter.DataListener<MeUserDetailResp> {
                    override fun onSuccess(resp: MeUserDetailResp) {
                        // `userInfo` is stored before `createInviteQr` starts, so any later QR
                        // callback that calls `getInfo` sees these details.
                        userInfo = resp
                        createInviteQr(userInfo?.headImage)
                    }
                }, true)
    }

    private var userInfo: MeUserDetailResp? = null

    fun getInfo(): MeUserDetailResp? {
        return userInfo
    }

    fun save(view: View) {
        savePicOrCheckPermissions(view)
    }
}
