/*
 * The newbie task screen. It shows the advert the presenter loads (a tap opens its target through
 * HomeTypeClickHelper) and the task list. A row's button claims the reward of a finished task, or
 * opens the screen where an unfinished task is done: personal or company certification, product
 * publishing, or the bound accounts page for WeChat. A claim reloads the list, and so does coming
 * back to the screen, so the list always shows the server's current states.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.gate_act_novice_task.*

class NoviceTaskAct : BaseActivity(), INoviceTask.View {

    private val presenter = NoviceTaskPresenter()

    private val adapter = NoviceTaskAdapter(null)

    companion object {
        /** Flutter route of the bound accounts page, where WeChat is bound. */
        private const val ROUTE_ACCOUNT_MANAGE = "/account_manage"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NoviceTaskAct::class.java)
            if (App.getInstance().activities.isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.gate_act_novice_task
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // attachView also starts the advert request.
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        iv_back.setOnClickListener { onBackPressed() }
        iv_ad.setOnClickListener { HomeTypeClickHelper().commonClick(presenter.adInfo, this) }
        rv_task.layoutManager = LinearLayoutManager(this)
        rv_task.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position -> onTaskButton(view, adapter.getItem(position)) }
    }

    override fun initData() {
        presenter.getNewTaskList()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.getNewTaskList()
    }

    private fun onTaskButton(view: View, task: RspNewTaskBean?) {
        if (task == null || view.id != R.id.tv_finish) return
        when (task.finishStatus) {
            RspNewTaskBean.STATUS_UN_RECEIVE -> presenter.receiveReward(task.id)
            RspNewTaskBean.STATUS_RECEIVE -> Unit
            else -> openTask(task)
        }
    }

    /** Opens the screen where the task gets done. */
    private fun openTask(task: RspNewTaskBean) {
        when (task.type) {
            RspNewTaskBean.TYPE_PERSONAL -> AuthPersonAct.start(this)
            RspNewTaskBean.TYPE_COMPANY -> startActivity(Intent(this, AuthCompanyAct::class.java))
            RspNewTaskBean.TYPE_UPLOAD -> PublishProductFragment.open(this)
            RspNewTaskBean.TYPE_WECHAT -> FlutterBoostActKT.start(this, ROUTE_ACCOUNT_MANAGE)
            else -> ToastUtils.showToast("请更新到最新版本后完成该任务")
        }
    }

    override fun showAdImage(imageUrl: String) {
        iv_ad.visibility = View.VISIBLE
        ImageLoader.loadImage(iv_ad, imageUrl)
    }

    override fun hideAd() {
        iv_ad.visibility = View.GONE
    }

    override fun showTaskList(list: List<RspNewTaskBean>?) {
        adapter.setNewData(list?.toMutableList() ?: mutableListOf())
        tv_empty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRewardReceived(taskId: Long) {
        ToastUtils.showToast("领取成功")
        presenter.getNewTaskList()
    }

    override fun onRewardFailed() {
        // The failed state's message was already shown by the request; the list is reloaded so
        // the row shows the server's state again.
        presenter.getNewTaskList()
    }
}
