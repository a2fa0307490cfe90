/*
 * Contract of the task detail screen (TaskCenterDetailFragment) and TaskCenterDetailPresenter: the
 * presenter loads the task and, for a share task, its product, takes and finishes the task, and
 * hands each answer to the matching view callback.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp

interface TaskCenterDetailContract {

    interface View : BaseActions {
        fun queryTaskDetailSuccess(data: TaskDetailResp)
        fun takeTaskSuccess(resp: TakeTaskResp?)
        fun finishTaskSuccess(resp: FinishTaskResp?)
        fun getMinProductByIdSuccess(data: MinProductResp)
    }

    /** isDialog: whether a progress dialog shows while the request runs. */
    interface Presenter {
        fun getMinProductById(id: Long, isDialog: Boolean = true)
        fun finishTask(isDialog: Boolean = true)
        fun takeTask(isDialog: Boolean = true)
        fun queryTaskDetail(isDialog: Boolean = true)
    }
}
