/*
 * Login error listener that ignores the message and only clears the saved user info flag.
 */
package com.zalletia.hobay.flutter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.utils.UserPrefs

/**
 * 登录失败处理
 */
object LoginErrorHandler : BasePresenter.ErrorListener {

    override fun onError(message: String?) {
        UserPrefs.getInstance().clearSaveUserInfoFlag()
    }
}
