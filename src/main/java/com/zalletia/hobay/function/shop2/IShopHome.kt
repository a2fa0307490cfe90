/*
 * Contract of the shop home screen (ShopHomeAct): the presenter loads the shop's info, whether the
 * user follows it and how many of the user's needs match the shop, and follows or unfollows it;
 * the view gets each answer.
 */
package com.zalletia.hobay.function.shop2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo

interface IShopHome {

    interface View : IBaseView {
        fun getShopInfoScs(info: RspShopHomeInfo?)

        fun getShopInfoFail()

        /** The follow state changed to focus (the fan count moves with it). */
        fun focusScs(focus: Boolean)

        /** Whether the user follows the shop. */
        fun isFocusScs(focus: Boolean)

        fun getMatchTagScs(num: Int)

        fun getMatchTagFail()
    }

    interface Presenter {
        /** Loads whether the user follows the shop. */
        fun isFocus()

        /** focus: the current state; the shop storeId is followed or unfollowed accordingly. */
        fun focus(focus: Boolean, storeId: Long)

        fun getMatchedTag()

        fun getShopInfo()

        fun getTagInfo(): RspShopMatchedTagInfo?

        /** The shop info last loaded. */
        fun getDate(): RspShopHomeInfo?

        /** The shop is the user's own. */
        fun self(): Boolean
    }
}
