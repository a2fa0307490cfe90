/*
 * Defines the contract between the my-haggle list screen and its presenter: the presenter loads
 * items page by page and reports each page's success or failure back to the view.
 */
package com.zalletia.hobay.function.application.zero.haggleHome.myHaggle

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem

interface IMyHaggleProduct {
    interface View : IBaseView {
        fun getDataScs(page: Int, data: MutableList<RspMyHaggleListItem>?)

        fun getDataFail(page: Int)

        fun refreshByPos(pos: Int)

        fun getAdapterData(): MutableList<RspMyHaggleListItem>?

        /**
         * 刷新全量数据
         */
        fun refreshAll()
    }

    interface Presenter {

        /**
         * Defaults load the first page with the refresh flag off.
         */
        fun getData(page: Int = 1, refresh: Boolean = false)

        fun getSingleProductInfo(item: RspMyHaggleListItem)
    }
}
