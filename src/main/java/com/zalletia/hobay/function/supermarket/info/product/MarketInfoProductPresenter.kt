/*
 * Loads pages of searched products for a view, and uses the over flag to choose between two
 * request paths. set() and isOver() store the warehouse id, the keyword and the mode, and every
 * later query() reads them, so call them before querying. query() maps the numeric sort type onto
 * request fields, or hands off to queryPast() for the other service. Both paths report back
 * through querySuccess or queryError with the same flag taken from the page number.
 */
package com.zalletia.hobay.function.supermarket.info.product

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.supermarket.SearchBean

class MarketInfoProductPresenter(view: MarketInfoProductContract.IView) :
    RxPresenterKT<MarketInfoProductContract.IView>(view),
    MarketInfoProductContract.Presenter {
    private var storageId: Long? = null
    private var search: String? = null
    private var over: Boolean = false

    /**
     * Example: type 4 on page 1 in regular mode sends priceSort asc and reports load as false.
     * Type 1, or any value outside 2 to 5, leaves every sort field unset.
     */
    override fun query(type: Int, page: Int) {
        cancelRequests()
        if (over) {
            queryPast(type, page)
            return
        }
        val data = SearchBean().apply {
            keyword = search
            storageId = this@MarketInfoProductPresenter.storageId
            currentPage = page
        }
        when (type) {
            2 -> {
                data.createSort = "desc"
            }
            3 -> {
                data.saleSort = "desc"
            }
            4 -> {
                data.priceSort = "asc"
            }
            5 -> {
                data.priceSort = "desc"
            }
        }
        request(orderModel.getProductList2(data), object : BasePresenter.DataListener<RspSearchInfo<RspSearchedProduct>> {
            override fun onSuccess(info: RspSearchInfo<RspSearchedProduct>?) {
                // The flag is false only for page 1, so the view can tell a first load from
                // appending page 2 onward.
                view.querySuccess(info, page > 1)
            }
        }, object : BasePresenter.ErrorListener {
            override fun onError(s: String?) {
                view.queryError(page > 1)
            }
        }, true)
    }

    /**
     * Uses the same type numbering as query(), but the sort travels as one string. Type 1 and
     * unknown types both send an empty string.
     */
    private fun queryPast(type: Int, page: Int) {
        val data = when (type) {
            1 -> {
                ""
            }
            2 -> {
                "TIME_DESC"
            }
            3 -> {
                "SALES_DESC"
            }
            4 -> {
                "PRICE_ASC"
            }
            5 -> {
                "PRICE_DESC"
            }
            else -> ""
        }
        // Page size is fixed at 10 here, while the regular path sets only currentPage.
        val task = super.getThirdNetApiService().queryWareHouseGoodsV1(page, 10, storageId, data, search)
        val config = RequestConfig<RspSearchInfo<RspSearchedProduct>>()
        config.dataListener = object : BasePresenter.DataListener<RspSearchInfo<RspSearchedProduct>> {
            override fun onSuccess(info: RspSearchInfo<RspSearchedProduct>?) {
                view.querySuccess(info, page > 1)
            }
        }
        config.errorListener = object : BasePresenter.ErrorListener {
            override fun onError(s: String?) {
                view.queryError(page > 1)
            }
        }
        config.showLoading = true
        newNetDeal(task, config)
    }

    /**
     * Either value may be null, and it is passed on as it is to both request paths.
     */
    fun set(id: Long?, input: String?) {
        this.storageId = id
        this.search = input
    }

    fun getStorageId(): Long? {
        return storageId
    }

    fun getOver(): Boolean {
        return over
    }

    // Sets whether past (warehouse) goods are queried instead of the regular product list
    fun isOver(over: Boolean) {
        this.over = over
    }
}
