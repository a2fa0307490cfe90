/*
 * The tasks the user published (TaskCenterMeAdapter), paged, with a button that opens
 * TaskCenterPublishAct; the list reloads when a task was published there. start opens it from the
 * shop management screen; TaskCenterFragment shows it as its second page.
 */
package com.zalletia.hobay.function.home.taskcenter.mvp

import android.content.Intent
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp
import com.zalletia.hobay.function.home.PublishedListFrag
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment
import com.zalletia.hobay.function.home.taskcenter.publish.TaskCenterPublishAct

class TaskCenterLauncher : PublishedListFrag<MyTaskResp>(), TaskCenterMeContract.TaskCenterMeView {

    private lateinit var presenter: TaskCenterMePresenter
    override val adapter = TaskCenterMeAdapter()
    override val emptyText = "你还没有发布任务"

    override fun createPresenter(): BasePresenter<*> {
        presenter = TaskCenterMePresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { TaskCenterDetailFragment.startFromFragment(this, it.id, position) }
        }
        super.initData()
    }

    override fun load(page: Int, isDialog: Boolean) = presenter.queryMyTask(page, isDialog)

    override fun publish() {
        if (isAvailable) TaskCenterPublishAct.start(this@TaskCenterLauncher)
    }

    override fun queryMyTaskSuccess(info: RspSearchInfo<MyTaskResp>?, isMore: Boolean) = showPage(info, isMore)

    override fun queryMyTaskError(isMore: Boolean) = showPageError(isMore)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TaskCenterPublishAct (request 255) or a task detail came back: the list may have changed.
        if (requestCode == 255 || resultCode == TaskCenterDetailFragment.finishResultCode) {
            presenter.queryMyTask(1, false)
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            if (act.isAvailable) {
                act.openFragment("我的任务", TaskCenterLauncher::class.java)
            }
        }
    }
}
