/*
 * Presenter base of the coupon publishing and coupon management screens (and of the association
 * screens): the requests, API accessors and view of RxPresenterKT, for a view attached after the
 * presenter was built.
 */
package com.zalletia.hobay.function.home.vouchercenter.judge

import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.base.view.BaseActions

open class JudgementPresenter<T : BaseActions> : RxPresenterKT<T>()
