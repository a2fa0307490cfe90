/*
 * Holds a storage id that must be set through set() before query() is useful, and loads paged
 * search results for it. Each query cancels earlier requests, asks the model for 10 rows of the
 * given page and select type, and reports success or failure to the view.
 */
package com.zalletia.hobay.function.supermarket.member.manage

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

/**
 * 成员 P层
 */
class MemberManagePresenter(v: MemberManageContract.IView) : RxPresenter<MemberManageContract.IView>(v), MemberManageContract.Presenter {

    private var storageId = 0L
    override fun query(selectType: Int, page: Int) {
        // Dropping in-flight requests first keeps a slow earlier page from reaching the view after
        // a newer one.
        cancelRequests()
        val call = model.query(storageId, page, 10, selectType)
        request(call, object : RxPresenter.DataListener<RspSearchInfo<MarketMemberManageResp>> {
            override fun onSuccess(data: RspSearchInfo<MarketMemberManageResp>?) {
                val rspDailyList = data ?: RspSearchInfo()
                // page > 1 tells the view to append to its list; page 1 (or lower) means a fresh
                // load.
                view.querySuccess(rspDailyList, page > 1)
            }
        }, RxPresenter.ErrorListener {
            view.queryError(page > 1)
        }, true)
    }

    fun set(storageId: Long) {
        this.storageId = storageId
    }

    fun getId(): Long {
        return storageId
    }

}
