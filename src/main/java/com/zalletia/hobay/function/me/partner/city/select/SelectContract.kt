/*
 * Pairs a view and a presenter: the presenter loads provinces or one province's cities and returns
 * either list through querySuccess.
 */
package com.zalletia.hobay.function.me.partner.city.select

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp

interface SelectContract {

    interface View : IBaseView {

        fun querySuccess(data: List<PartnerCityResp>?)

    }

    interface Presenter {

        fun queryCityList(provinceCode: String)

        fun queryProvince()

    }

}
