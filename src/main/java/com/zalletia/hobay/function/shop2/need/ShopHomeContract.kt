/*
 * Contract of the shop's need-tag screen (ShopHomeNeedFrag): the presenter loads the shop's tags
 * matched against the user's needs and splits off the tags that are not matched; the view gets the
 * matched info and the other tags.
 */
package com.zalletia.hobay.function.shop2.need

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo

interface ShopHomeContract {

    interface ShopHomeNeedView : BaseActions {
        fun getMatchTagScs(num: RspShopMatchedTagInfo?)

        fun getMatchTagFail()

        /** The tags of the shop that match none of the user's needs. */
        fun marginScs(otherTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>)

        fun marginFail()
    }

    interface ShopTagPresenterApi {
        /** Removes the matched tags from allTag and shows the rest. */
        fun refreshTags(matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>,
                        allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>)

        fun loadTagInfo()
    }
}
