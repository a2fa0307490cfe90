/*
 * Loads one page of the user's tasks through the order model and routes the outcome to the
 * attached view's success or error callback. isMore is derived from the page number.
 */
package com.zalletia.hobay.function.home.taskcenter.mvp

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

class TaskCenterMePresenter: BasePresenter<TaskCenterMeContract.TaskCenterMeView>(),TaskCenterMeContract.TaskCenterMeContractPresenter {
    override fun queryMyTask(currentPage: Int, isDialog: Boolean) {
        // The page size is fixed at 10, and isDialog is passed to request unchanged.
        super.request(
            getOrderModel().queryMyTaskList(currentPage,10),
            object : BasePresenter.DataListener<RspSearchInfo<MyTaskResp>> {
                override fun onSuccess(t: RspSearchInfo<MyTaskResp>?) {
                    // currentPage>1 marks an appended page: page 1 gives isMore false, while page
                    // 3 gives true.
                    view.queryMyTaskSuccess(t,currentPage>1)
                }
            },
            object : BasePresenter.ErrorListener {
                override fun onError(errorMsg: String?) {
                    // The error message is dropped. The view only learns whether the failed load
                    // was a follow-up page.
                    view.queryMyTaskError(currentPage>1)
                }
            },
            isDialog
        )
    }
}
