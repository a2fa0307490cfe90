/*
 * Presenter of the collections and followed shops screen. Both lists are read ten to a page; a
 * page after the first is reported as more, so the view appends it. Deleting a collected product
 * and unfollowing a shop report the row position back once the server agreed.
 */
package com.zalletia.hobay.function.me.attention

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

class CollectionAttPresenter(v: CollectionAttContract.View) :
        RxPresenter<CollectionAttContract.View>(v), CollectionAttContract.Presenter {

    override fun loadCollection(page: Int) {
        val isMore = page > 1
        request(accountModel.queryCollectionPage(page, PAGE_SIZE),
                RxPresenter.DataListener<ResultResponse<RspSearchInfo<DiscountResponse>>> {
                    view?.loadCollectionSuccess(it?.page ?: it?.result, isMore)
                },
                RxPresenter.ErrorListener { view?.loadCollectionError(isMore) },
                !isMore)
    }

    override fun deleteCollection(position: Int, productId: Long) {
        request(accountModel.deleteCollection(productId),
                RxPresenter.SuccessListener { view?.deleteCollectionSuccess(position) }, true)
    }

    override fun loadAttention(page: Int) {
        val isMore = page > 1
        request(accountModel.queryAttentionPage(page, PAGE_SIZE),
                RxPresenter.DataListener<ResultResponse<RspSearchInfo<AttentionResp>>> {
                    view?.loadAttentionSuccess(it?.page ?: it?.result, isMore)
                },
                RxPresenter.ErrorListener { view?.loadAttentionError(isMore) },
                !isMore)
    }

    override fun cancelAttention(shopId: Long, userId: Long, position: Int) {
        request(accountModel.unfocusShop(shopId, userId),
                RxPresenter.SuccessListener { view?.deleteAttentionSuccess(position) }, true)
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
