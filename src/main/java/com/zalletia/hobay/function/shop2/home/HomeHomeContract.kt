/*
 * Contract for the shop home page, in which the presenter loads coupon and task data and the main
 * list, with loading shown by default.
 */
package com.zalletia.hobay.function.shop2.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.shop.RspCouponAndTask

interface HomeHomeContract {

    interface HomeHomePresenter {

        fun queryCouponAndTask(show: Boolean = true)

        fun getDate(show: Boolean = true)
    }

    interface HomeHomeView : BaseActions {

        fun showCouponAndTask(it: RspCouponAndTask)

        /**
         * Receives the whole list of mixed-type items.
         */
        fun showAllItems(list: MutableList<MultiItemEntity>)

    }
}
