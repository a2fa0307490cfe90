/*
 * Contract for the company-review screen: the presenter loads asset status, and the view receives
 * the assets and a Boolean role flag.
 */
package com.zalletia.hobay.function.credit2.auth.company.reviewing

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.assets.MyAssets

interface IAuthComReviewing {

    interface Presenter {
        fun getQuickCresitStatus()
    }

    interface View : IBaseView {
        fun setMyAssets(myAssets: MyAssets?)//查询我的资产

        fun userSuccess(isSale: Boolean)
    }
}
