/*
 * Sends the fragment's chosen category tags to the server and loads the tags already saved,
 * reporting each result back through the attached WantContract.View.
 */
package com.zalletia.hobay.function.me.want

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.want.WantReq
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.publishproduct.CategoryPresenter

class WantPresenter(v: WantContract.View) : CategoryPresenter<WantContract.View>(), WantContract.Presenter {

    init {
        // Because attachView runs in init, mView is set before any request callback can reach it.
        attachView(v)
    }

    override fun save(select: MutableList<CategoryBean>) {
        val wantReq = WantReq()
        // Only the ids are sent, in list order: beans with ids 5, 9 and 12 become tagIds [5, 9,
        // 12].
        val categories = mutableListOf<Long>()
        for (bean in select) {
            categories.add(bean.id)
        }
        wantReq.tagIds = categories

        request(secondApiService.addDemandTag(wantReq), object : BasePresenter.SuccessListener {
            override fun onSuccess() {
                mView.saveSuccess()
            }
        }, true)
    }

    override fun getWant() {
        request(secondApiService.mySelectCategories,
                object : BasePresenter.DataListener<MutableList<WantBean>> {
                    // A null body is passed on unchanged, and getWantSuccess then does nothing
                    // with it.
                    override fun onSuccess(data: MutableList<WantBean>?) {
                        mView.getWantSuccess(data)
                    }

                }, true)
    }

}
