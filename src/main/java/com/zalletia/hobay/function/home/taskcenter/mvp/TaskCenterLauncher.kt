/*
 * The tasks the user published (TaskCenterMeAdapter), paged, with a button that opens
 * TaskCenterPublishAct; the list reloads when a task was published there. start opens it from the
 * shop management screen; TaskCenterFragment shows it as its second page.
 */
package com.zalletia.hobay.function.home.taskcenter.mvp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment
import com.zalletia.hobay.function.home.taskcenter.publish.TaskCenterPublishAct

class TaskCenterLauncher : BaseFragment(), TaskCenterMeContract.TaskCenterMeView {

    private lateinit var presenter: TaskCenterMePresenter
    private val adapter = TaskCenterMeAdapter()

    override fun getLayoutResId(): Int = R.layout.home_frag_task_list

    override fun createPresenter(): BasePresenter<*> {
        presenter = TaskCenterMePresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        val root = requireView()
        val recycler = root.findViewById<RecyclerView>(R.id.rv_task)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({ presenter.queryMyTask(adapter.data.size / 10 + 1, false) }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { TaskCenterDetailFragment.startFromFragment(this, it.id, position) }
        }
        recycler.adapter = adapter
        root.findViewById<SwipeRefreshLayout>(R.id.srl_task).setOnRefreshListener { presenter.queryMyTask(1, false) }
        root.findViewById<View>(R.id.tv_task_publish).apply {
            visibility = View.VISIBLE
            setOnClickListener { if (isAvailable) TaskCenterPublishAct.start(this@TaskCenterLauncher) }
        }
        presenter.queryMyTask()
    }

    override fun queryMyTaskSuccess(info: RspSearchInfo<MyTaskResp>?, isMore: Boolean) {
        complete()
        setSearchResult(info, isMore, adapter)
        if (!isMore && adapter.data.isEmpty() && adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.rv_task))
            adapter.emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = "你还没有发布任务"
        }
    }

    override fun queryMyTaskError(isMore: Boolean) {
        complete()
        if (isMore) {
            adapter.loadMoreFail()
        }
    }

    override fun complete() {
        view?.findViewById<SwipeRefreshLayout>(R.id.srl_task)?.isRefreshing = false
    }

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
