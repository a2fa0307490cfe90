/*
 * Defines the callbacks of the profile screen's view, which Me2Presenter fills with each response.
 * The view also gets the callbacks of IQRView, and the Presenter interface adds no methods.
 */
package com.zalletia.hobay.function.main.me2

import com.zalletia.hobay.base.presenter.IQRView
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.WantBean

interface Me2Contract {
    interface IView : IQRView {
        fun setUserDetail(resp: MeUserDetailResp)
        fun setMyAssets(myAssets: MyAssets)
        /**
         * The nullable parameters are there because the presenter passes null responses on
         * unchanged.
         */
        fun setWant(data: List<WantBean>?)
        fun setTotal(resp: StatisticsResp?)
        fun setOrderTotal(resp: OrderStatisticsResp?)
        fun queryPartner(bean: PartnerTypeRsp?)
        fun setUserCrmRole(type: Int?)
        fun queryNewTaskComplete(state: Int?)

    }

    interface Presenter {

    }
}
