/*
 * Loads the current user's shipping addresses with a GraphQL query and passes the record list to
 * the view. getAddressList always asks for page 1. getAddress builds the query text with the page
 * number and sends it through the third-party net API service. The success listener reaches into
 * the nested response with safe calls, so a missing level gives showAddresses null instead of
 * throwing.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter.DataListener
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.me.account.UserVersion

class ShippingAddressPresenterKT : RxPresenterKT<ShippingAddressContract.View2>(), ShippingAddressContract.Presenter {

    override fun getAddressList() {
        getAddress(1)
    }

    /**
     * The page size is Integer.MAX_VALUE, so page 1 returns every address in one response and no
     * further paging is needed.
     */
    fun getAddress(page: Int) {
        // GraphQL query for the current user's receive addresses, all in one page
        val query = "  query {" +
                "  data: currentUser{" +
                " receiveAddress(page:" + page + ",pageSize:" + Integer.MAX_VALUE + "){" +
                "pageNum" +
                " numPerPage" +
                " totalPage" +
                " totalCount" +
                " recordList{" +
                "id" +
                " name" +
                " phone" +
                " provinceName" +
                " cityName" +
                " areaName" +
                " detailAddress" +
                " default" +
                "}" +
                " } } }"
        val config = RequestConfig<UserVersion>().apply {
            dataListener = object : DataListener<UserVersion> {
                override fun onSuccess(data: UserVersion?) {
                    mView.showAddresses(data?.data?.receiveAddress?.recordList)
                }
            }
        }
        val task = super.getThirdNetApiService().query(super.getQueryMap(query))
        this.newNetDeal(task, config)
    }
}
