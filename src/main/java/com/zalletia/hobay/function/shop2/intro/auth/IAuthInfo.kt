/*
 * Contract between the certification fragment and its presenter: the view receives success or
 * failure, and the presenter reports whether loading is still needed.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo

interface IAuthInfo {

    interface View : IBaseView {
        fun getInfoScs(info: RspShopIntroAuthInfo)
        fun getInfoFail()
    }

    interface Presenter {
        fun shouldGetDate(): Boolean
        fun getInfo()
    }

}
