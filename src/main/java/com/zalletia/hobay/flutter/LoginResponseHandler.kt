/*
 * Login success listener that passes the response, null included, straight to the stored user
 * preferences; saveLoginResponse can also be called directly.
 */
package com.zalletia.hobay.flutter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.utils.UserPrefs

/**
 * 登录成功数据处理
 * 保存账号数据
 */
object LoginResponseHandler : BasePresenter.DataListener<RspLoginResponse> {

    override fun onSuccess(response: RspLoginResponse?) {
        saveLoginResponse(response)
    }

    fun saveLoginResponse(response: RspLoginResponse?) {
        UserPrefs.getInstance().saveLoginInfo(response)
    }
}
