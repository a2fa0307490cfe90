/*
 * Pairs the shop intro view with its presenter: getInfo loads data, answered by success, empty or
 * failure callbacks.
 */
package com.zalletia.hobay.function.shop2.intro

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo

interface IShopIntro {

    interface View : IBaseView {

        fun getInfoScs(info: RspShopBaseInfo)

        fun getInfoEmpty()

        fun getInfoFail()
    }

    interface Presenter {

        fun getInfo()
    }
}
