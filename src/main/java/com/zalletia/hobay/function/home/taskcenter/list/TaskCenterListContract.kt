/*
 * Contract for the paged task list: the presenter loads a page, and the view gets the page or an
 * error. `isMore` tells the view whether the page came after the first.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp

interface TaskCenterListContract  {

    interface View : IBaseView {
        fun no_queryAllTaskSuccess(data: RspSearchInfo<TaskResp>?, isMore: Boolean)
        fun no_queryAllTaskError(isMore: Boolean)
    }

    interface Presenter {
        /**
         * The defaults load the first page with a loading dialog.
         */
        fun no_queryAllTask(currentPage: Int = 1, isDialog: Boolean = true)
    }
}
