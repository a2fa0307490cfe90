/*
 * Fetches one page of ten tasks and reports success or failure to the view. `isMore` is true for
 * any page after the first. The `userId` chosen at construction picks the data source for every
 * call.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp

class TaskCenterListPresenter(val userId : Long = -1): RxPresenter<TaskCenterListContract.View>(),
     TaskCenterListContract.Presenter{

    override fun no_queryAllTask(currentPage: Int, isDialog: Boolean) {
        // The default -1 selects the list of all tasks. Any other id selects that user's own
        // tasks.
        if(userId == -1L){
            request(orderModel.queryAllTask(currentPage, 10), RxPresenter.DataListener<RspSearchInfo<TaskResp>>() {
                view.no_queryAllTaskSuccess(it, currentPage > 1)
            }, RxPresenter.ErrorListener{
                view.no_queryAllTaskError(currentPage > 1)
            }, isDialog)
        }else{
            request(orderModel.queryUserTask(userId, currentPage, 10), RxPresenter.DataListener<RspSearchInfo<TaskResp>>() {
                view.no_queryAllTaskSuccess(it, currentPage > 1)
            }, RxPresenter.ErrorListener{
                view.no_queryAllTaskError(currentPage > 1)
            }, isDialog)
        }

    }
}
