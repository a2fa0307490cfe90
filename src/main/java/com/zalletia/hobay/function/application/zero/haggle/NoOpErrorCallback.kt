/*
 * An error listener that ignores every error, for requests needing no failure handling.
 */
package com.zalletia.hobay.function.application.zero.haggle

import com.zalletia.hobay.base.presenter.RxPresenter

internal object NoOpErrorCallback : RxPresenter.ErrorListener {
    override fun onError(msg: String?) {}
}
