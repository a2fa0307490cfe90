/*
 * Contract between a presenter that loads a list of URL strings and a view that receives the
 * result or a failure.
 */
package com.zalletia.hobay.function.shop2.intro.other

import com.zalletia.hobay.base.view.IBaseView

interface IOtherInfo {
    interface Presenter {
        fun getInfo()
        fun shouldGetDate(): Boolean
    }

    interface View : IBaseView {
        fun getInfoScs(urls: MutableList<String>?)
        fun getInfoFail()
    }
}
