/*
 * Requests of the shop's home tab for companyId: whether the shop offers coupons and tasks, and
 * the home list, which is the shop's special-sale products followed by its most popular products,
 * each under a section title. The two product requests run one after the other so the sections
 * keep their order; a failed or empty section is left out.
 */
package com.zalletia.hobay.function.shop2.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.RspSimpleProductInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.shop.RspCouponAndTask

class HomeHomePresenter(val companyId: Long) : RxPresenter<HomeHomeContract.HomeHomeView>(),
        HomeHomeContract.HomeHomePresenter {

    override fun queryCouponAndTask(show: Boolean) {
        request(orderModel.getCouponAndTask(companyId), DataListener<RspCouponAndTask> { info ->
            if (info != null) view?.showCouponAndTask(info)
        }, show)
    }

    override fun getDate(show: Boolean) {
        val items = ArrayList<MultiItemEntity>()
        request(orderModel.getCompanySaleProducts(companyId, 1, 10), DataListener<RspSearchInfo<RspSimpleProductInfo>> { sale ->
            addSection(items, "特卖活动", sale?.result)
            loadPopular(items)
        }, ErrorListener { loadPopular(items) }, show)
    }

    private fun loadPopular(items: ArrayList<MultiItemEntity>) {
        request(accountModel.searchCompanyProducts(1, 10, null, companyId, "renqi_desc"),
                DataListener<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>> { response ->
                    addSection(items, "人气商品", response?.result?.result)
                    view?.showAllItems(items)
                }, ErrorListener { view?.showAllItems(items) }, false)
    }

    private fun addSection(items: ArrayList<MultiItemEntity>, title: String, products: List<RspSimpleProductInfo>?) {
        if (products.isNullOrEmpty()) return
        items.add(ShopHomeItem.title(title))
        products.forEach { items.add(ShopHomeItem.product(it)) }
    }
}
