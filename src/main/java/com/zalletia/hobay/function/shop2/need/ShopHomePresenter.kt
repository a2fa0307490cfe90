/*
 * Loads a company's shop tag info and turns a full tag list into the tags that are not yet
 * matched, passing both results to the attached view. refreshTags removes every matched tag from
 * the all-tags list. It does this either directly or, when either list has more than 2000 entries,
 * inside a Flowable handed to the inherited subscribe helper. Either way the caller's allTag list
 * is changed in place and then shown. loadTagInfo caches the last successful response in tagInfo.
 */
package com.zalletia.hobay.function.shop2.need

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zalletia.hobay.function.shop2.need.ShopHomeContract.ShopHomeNeedView
import com.zalletia.hobay.function.shop2.need.ShopHomeContract.ShopTagPresenterApi
import com.zalletia.hobay.utils.UserPrefs
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class ShopHomePresenter(val companyId: Long) : RxPresenter<ShopHomeNeedView>(),
    ShopTagPresenterApi {
    /**
     * Built from the user id, an underscore and the company id; for example user 7 and company 42
     * give "7_42".
     */
    var shopMatchTime = "${UserPrefs.getInstance().userId}_$companyId"
    private var tagInfo: RspShopMatchedTagInfo? = null
    override fun refreshTags(
        matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>,
        allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>
    ) {
        // Large tag lists are filtered inside a Flowable instead of inline
        if (matchTag.size > 2000 || allTag.size > 2000) {
            // The check is strictly greater than, so 2500 all tags with 10 matched take this path,
            // while 2000 and 2000 do not.
            val subscriber = Flowable
                .create(TagFilterSubscriber(allTag, matchTag), BackpressureStrategy.BUFFER)
            subscribe(
                subscriber,
                { view?.marginScs(it) },
                { view?.marginFail() })
        } else {
            // removeAll drops every element that equals any matched tag, so duplicates in allTag
            // are all removed.
            allTag.removeAll(matchTag)
            view?.marginScs(allTag)
        }
    }

    override fun loadTagInfo() {
        super.request<RspShopMatchedTagInfo>(
            orderModel.getShopMatchTags(companyId),
            object : DataListener<RspShopMatchedTagInfo> {
                override fun onSuccess(data: RspShopMatchedTagInfo?) {
                    // The view is shown the data before it is cached, and a null response is both
                    // shown and stored.
                    view?.getMatchTagScs(data)
                    tagInfo = data
                }
            },
            object : ErrorListener {
                override fun onError(msg: String?) {
                    view?.getMatchTagFail()
                }
            }, false, false, ""
        )
    }

    private class TagFilterSubscriber(
        private val allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>,
        private val matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>
    ) : FlowableOnSubscribe<ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>> {
        override fun subscribe(emitter: FlowableEmitter<ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>>) {
            // Runs only once a subscriber attaches, then emits the same changed list once and
            // completes.
            allTag.removeAll(matchTag)
            emitter.onNext(allTag)
            emitter.onComplete()
        }
    }
}
