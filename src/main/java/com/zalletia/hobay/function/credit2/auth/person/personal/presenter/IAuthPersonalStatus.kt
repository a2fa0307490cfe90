/*
 * Presenter–view contract for loading image URLs by type. The presenter also keeps the last loaded
 * list for getImgInfo.
 */
package com.zalletia.hobay.function.credit2.auth.person.personal.presenter

import com.zalletia.hobay.base.view.IBaseView

interface IAuthPersonalStatus {

    interface Presenter {
        fun getImgInfo(): MutableList<String>?
        fun getImg(type: Int)
    }

    interface View : IBaseView {

        fun getImgFail()

        fun getImgScs(urls: MutableList<String>)
    }

}
