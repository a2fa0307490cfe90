/*
 * Loads supermarket search results page by page and passes them to the view, picking one of two
 * goods-model searches by the isSelf flag. setData must run before query, because query reads the
 * search term.
 */
package com.zalletia.hobay.function.supermarket.search.result

import com.zalletia.hobay.base.presenter.RequestCallback.DataListener
import com.zalletia.hobay.base.presenter.RequestCallback.ErrorListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

class MarketSearchPresenter(v: SupermarketSearchContract.SupermarketSearchView) : RxPresenterKT<SupermarketSearchContract.SupermarketSearchView>(v) {

    /**
     * Reading this lateinit term before setData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var search: String
    private var isSelf: Boolean = false

    fun setData(search: String, isSelf: Boolean) {
        this.search = search
        this.isSelf = isSelf
    }

    fun query(page: Int) {
        // Page 1 counts as a first load, and any page above 1 counts as a later page, e.g. page 3
        // gives true.
        val isNextPage = page > 1
        val task = if (isSelf) {
            // Both searches ask for 10 items per page.
            goodsModel.searchSelfGoods(page, 10, search)
        } else {
            goodsModel.searchGoods(page, 10, search)
        }
        val config = RequestConfig<RspSearchInfo<SupermarketBean>>()
        // only the first page shows the loading indicator
        config.showLoading = !isNextPage

        config.dataListener = object : DataListener<RspSearchInfo<SupermarketBean>> {
            override fun onSuccess(o: RspSearchInfo<SupermarketBean>) {
                showResult(o)
            }

            private fun showResult(info: RspSearchInfo<SupermarketBean>) {
                view.showSearchResult(info, isNextPage)
            }
        }
        config.errorListener = object : ErrorListener {
            public override fun onError(s: String) {
                // A failure passes the isNextPage flag to the view, e.g. true for a failed page 2.
                view.showLoading(isNextPage)
            }
        }
        newNetDeal(task, config)
    }
}
