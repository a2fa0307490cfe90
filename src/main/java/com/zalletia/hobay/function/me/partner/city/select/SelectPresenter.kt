/*
 * Loads partner agent areas through accountModel and passes the result to the view's querySuccess.
 * queryProvince reads partneragentarea, and queryCityList reads partneragentareaList for the given
 * province code. Both cast the response to PageResponse first.
 */
package com.zalletia.hobay.function.me.partner.city.select

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp

class SelectPresenter(v: SelectContract.View) : RxPresenter<SelectContract.View>(v), SelectContract.Presenter {

    override fun queryProvince() {
        super.request(accountModel.getPartnerAgentArea(), object : RxPresenter.DataListener<Any?> {

            override fun onSuccess(data: Any?) {
                showAreas(data as PageResponse<PartnerCityResp>)
            }

            private fun showAreas(agentResp: PageResponse<PartnerCityResp>) {
                val areas = agentResp.partneragentarea
                view.querySuccess(areas)
            }
        }, true)
    }

    override fun queryCityList(provinceCode: String) {
        super.request(accountModel.getPartnerAgentAreaList(provinceCode), object : RxPresenter.DataListener<Any?> {

            override fun onSuccess(data: Any?) {
                showAreaList(data as PageResponse<PartnerCityResp>)
            }

            private fun showAreaList(response: PageResponse<PartnerCityResp>) {
                // Both queries report through the same querySuccess, so the callback alone does
                // not tell the view whether it got provinces or cities.
                view.querySuccess(response.partneragentareaList)
            }
        }, true)
    }

}
