/*
 * Pages through products for a selection screen and submits the chosen ones to a storage. load
 * queries products outside a storage and loadStorage queries products inside one. Each picks a
 * search or a plain listing by whether the text is non-empty, fetches ten per page, and reports
 * through loadSearchSuccess or loadSuccess, with a flag marking later pages, or through loadError.
 * submit sends the ids of the picked beans to the storage and then calls submitSuccess.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.PublishStorage
import com.zalletia.hobay.data.response.supermarket.SelectProductBean

class SelectPresenter constructor(v: SelectProductContract.IView) : RxPresenterKT<SelectProductContract.IView>(v) {

    fun load(text: String?, page: Int, storageId: Long?) {
        cancelRequests()
        // True for any page after the first, so page 1 gives false; the view receives it as
        // isMore, and the request's final argument is its negation.
        val firstTime = page > 1
        // A null storage id is sent as -1; for example, load("", 1, null) queries page 1 with sid
        // -1 and ends in loadSuccess(info, false).
        val sid = storageId ?: -1L

        if (isSearch(text)) {
            request(model.getNonStorageProducts(page, 10, text, sid),
                    object : BasePresenter.DataListener<RspSearchInfo<SelectProductBean>> {
                        override fun onSuccess(info: RspSearchInfo<SelectProductBean>) {
                            view.loadSearchSuccess(info, firstTime)
                        }
                    }, object : BasePresenter.ErrorListener {
                override fun onError(msg: String) {
                    view.loadError(firstTime)
                }

            },
                    !firstTime)
        } else {

            request(model.getNonStorageProducts(page, 10, null, sid),
                    object : BasePresenter.DataListener<RspSearchInfo<SelectProductBean>> {
                        override fun onSuccess(info: RspSearchInfo<SelectProductBean>) {
                            view.loadSuccess(info, firstTime)
                        }
                    }, object : BasePresenter.ErrorListener {
                override fun onError(msg: String) {
                    view.loadError(firstTime)
                }

            },
                    !firstTime)
        }
    }

    fun loadStorage(text: String?, storageId: Long?, page: Int) {
        // Without a storage id nothing is requested and earlier requests are left alone, because
        // this returns before cancelRequests.
        if (storageId == null) return
        cancelRequests()

        // Same rule as in load: page 2 gives true, so the view appends results instead of
        // replacing them.
        val firstTime = page > 1
        if (isSearch(text)) {

            request(model.getStorageProducts(page, 10, text, storageId),
                    object : BasePresenter.DataListener<RspSearchInfo<SelectProductBean>> {
                        override fun onSuccess(info: RspSearchInfo<SelectProductBean>) {
                            view.loadSearchSuccess(info, firstTime)
                        }
                    }, object : BasePresenter.ErrorListener {
                override fun onError(msg: String) {
                    view.loadError(firstTime)
                }

            },
                    !firstTime)
        } else {

            request(model.getStorageProducts(page, 10, null, storageId),
                    object : BasePresenter.DataListener<RspSearchInfo<SelectProductBean>> {
                        override fun onSuccess(info: RspSearchInfo<SelectProductBean>) {
                            view.loadSuccess(info, firstTime)
                        }
                    }, object : BasePresenter.ErrorListener {
                override fun onError(msg: String) {
                    view.loadError(firstTime)
                }

            },
                    !firstTime)
        }
    }

    /**
     * Only null and "" count as empty, so whitespace such as " " still takes the search path.
     */
    fun isSearch(text: String?): Boolean {
        return !TextUtils.isEmpty(text)
    }

    fun submit(selectData: ArrayList<SelectProductBean>, id: Long?) {
        // A null id drops the submit silently, and no error listener is given for this request.
        if (id == null) return
        // Only the ids of the beans are sent, in list order; an empty selection still sends an
        // empty id list.
        request(model.submitToStorage(PublishStorage(id, selectData.map { it.id })),
                object : BasePresenter.DataListener<Any> {
                    override fun onSuccess(data: Any) {
                        view.submitSuccess()
                    }
                },
                 true)
    }
}
