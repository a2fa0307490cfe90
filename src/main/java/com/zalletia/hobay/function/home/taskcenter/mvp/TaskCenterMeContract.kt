/*
 * Pairs the user's task-list view with its presenter. The presenter requests a page, and the view
 * receives either the result or an error, flagged by whether it was a follow-up page.
 */
package com.zalletia.hobay.function.home.taskcenter.mvp

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

interface TaskCenterMeContract {
    interface TaskCenterMeView : BaseActions{
        fun queryMyTaskSuccess(info: RspSearchInfo<MyTaskResp>?, isMore: Boolean)
        fun queryMyTaskError(isMore: Boolean)
    }
    interface TaskCenterMeContractPresenter {
        /**
         * The defaults load the first page with a dialog.
         */
        fun queryMyTask(currentPage: Int = 1, isDialog: Boolean = true)
    }
}
