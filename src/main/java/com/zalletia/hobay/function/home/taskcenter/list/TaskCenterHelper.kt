/*
 * The task hall: a paged list of the red-packet tasks (TaskCenterAdapter), all of them, or those of
 * one user when opened with a user id (open). A tap opens the task's detail; when a red packet was
 * taken there, the row is marked finished with the packets that are left.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment

/**
 * Shows a paged list of red-packet tasks, either every user's or only one user's when a user id
 * came in the arguments. The presenter is created in bindRxPresenter, and initData uses it for the
 * first page, for more pages and for pull-to-refresh. Every answer comes back through
 * no_queryAllTaskSuccess or no_queryAllTaskError, and complete then stops the refresh spinner. A
 * tap opens the task's detail with the row's position. A finish result from that detail then marks
 * that same row through the adapter, with the number of packets left.
 */
class TaskCenterHelper : BaseFragment(), TaskCenterListContract.View {

    private lateinit var presenter: TaskCenterListPresenter
    private val adapter = TaskCenterAdapter()

    override fun getLayoutResId(): Int = R.layout.home_frag_task_list

    override fun bindRxPresenter(): RxPresenter<*> {
        // Without a user id in the arguments the presenter gets -1, the hall case. The lateinit
        // presenter is set here, so this must run before initData.
        presenter = TaskCenterListPresenter(arguments?.getLong(KEY_USER_ID, -1L) ?: -1L)
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv_task)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The next page number comes from the rows loaded so far, assuming ten per page: 20 rows
        // gives 20 / 10 + 1 = 3.
        adapter.setOnLoadMoreListener({ presenter.no_queryAllTask(adapter.data.size / 10 + 1, false) }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { TaskCenterDetailFragment.startFromFragment(this, it.id, position) }
        }
        recycler.adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_task).setOnRefreshListener {
            // A refresh asks for page 1 again without a progress dialog.
            presenter.no_queryAllTask(1, false)
        }
        presenter.no_queryAllTask()
    }

    override fun no_queryAllTaskSuccess(data: RspSearchInfo<TaskResp>?, isMore: Boolean) {
        setSearchResult(data, isMore, adapter)
        // The empty view is added only after a first page that left the list empty, and only once.
        if (!isMore && adapter.data.isEmpty() && adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.rv_task))
            adapter.emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = "暂无任务"
        }
    }

    override fun no_queryAllTaskError(isMore: Boolean) {
        // A failed first page changes nothing in the list; only a failed further page shows the
        // adapter's retry state.
        if (isMore) {
            adapter.loadMoreFail()
        }
    }

    override fun complete() {
        // view is null once the fragment's view is gone, so this then does nothing.
        view?.findViewById<SwipeRefreshLayout>(R.id.srl_task)?.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == TaskCenterDetailFragment.finishResultCode && data != null) {
            val position = data.getIntExtra(TaskCenterDetailFragment.positionKey, -1)
            // The position is checked against the current rows, because the list may have been
            // refreshed or shortened meanwhile; the packet count defaults to -1 when the extra is
            // missing.
            if (position in adapter.data.indices) {
                adapter.setFinish(position, data.getLongExtra(TaskCenterDetailFragment.numKey, -1L))
            }
        }
    }

    companion object {
        private const val KEY_USER_ID = "userId"

        /** The tasks that the user userId published. */
        @JvmStatic
        fun open(activity: BaseActivity, userId: Long) {
            // The user id travels in the bundle that bindRxPresenter reads.
            activity.openFragment(activity.getString(R.string.taskcenter), TaskCenterHelper::class.java,
                    Bundle().apply { putLong(KEY_USER_ID, userId) })
        }
    }
}
