/*
 * Loads the novice task screen's data and hands each result to the attached view: an advert on
 * attach, the task list on demand, per-task reward claims, and a WeChat binding that reloads the
 * list. adInfo is shared state filled by the advert request so the view can read the tap target
 * later. Every callback reaches the view through a null-safe call, so nothing is shown when no
 * view is attached. The advert request starts after super.attachView, so the view is set before
 * any callback uses it.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter.DataListener
import com.zalletia.hobay.base.presenter.BasePresenter.ErrorListener
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.data.response.login.RspNewerTaskAdInfo
import com.zalletia.hobay.data.response.main.home.CustomizeResp

class NoviceTaskPresenter : RxPresenterKT<INoviceTask.View>(), INoviceTask.Presenter {

    /**
     * Set only when an advert with a non-empty image URL arrives. A later failure or empty result
     * does not clear it.
     */
    override var adInfo: CustomizeResp? = null

    override fun attachView(view: INoviceTask.View?) {
        super.attachView(view)

        val task = secondApiService.mineNotify
        request(task, object : DataListener<RspNewerTaskAdInfo?> {
            override fun onSuccess(result: RspNewerTaskAdInfo?) {
                val imageUrl = result?.imageUrl
                // A missing or empty image URL hides the advert slot instead of showing an empty
                // image.
                if (TextUtils.isEmpty(imageUrl) || imageUrl == null) {
                    this@NoviceTaskPresenter.view?.hideAd()
                    return
                }

                // The advert's type, content, link and source id are copied into a CustomizeResp
                // so the view has a target for a tap.
                val customizeResp = CustomizeResp().apply {
                    type = result.type
                    content = result.content
                    link = result.linkUrl
                    sourceId = result.sourceId
                }
                adInfo = customizeResp
                this@NoviceTaskPresenter.view?.showAdImage(imageUrl)
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                // Any failure hides the advert, so the slot is never left empty on screen.
                this@NoviceTaskPresenter.view?.hideAd()
            }

        }, false, false, "")
    }

    /**
     * 获取任务
     */
    override fun getNewTaskList() {
        val task = secondApiService.greenhandTaskList
        request(task, object : DataListener<List<RspNewTaskBean>?> {
            override fun onSuccess(result: List<RspNewTaskBean>?) {
                view?.showTaskList(result)
            }
        }, object : ErrorListener {
            override fun onError(msg: String) {
                // On failure the view receives null, so success and failure both go through
                // showTaskList.
                view?.showTaskList(null)
            }

        }, true)
    }

    override fun receiveReward(taskId: Long) {

        val task = secondApiService.finishGreenHandTask(taskId)
        request(task, object : DataListener<Any?> {
            override fun onSuccess(result: Any?) {
                view?.run {
                    // The claimed task's id is passed back so the view knows which task was
                    // rewarded.
                    onRewardReceived(taskId)
                }
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                view?.run {
                    onRewardFailed()
                }
            }
        }, true)
    }

    private val WECHAT_STATUS = 2

    /**
     * 绑定微信
     */
    override fun bind(uuid: String) {
        // The task list is reloaded whether binding succeeds or fails, so the view always gets the
        // server's current task states afterwards.
        val task = goodsModel.bindEmailAndWx("WEIXIN", uuid)
        val config = RequestConfig<Any>(object : SuccessListener {
            override fun onSuccess() {
                getNewTaskList()
            }
        }, object : ErrorListener {
            override fun onError(msg: String) {
                getNewTaskList()
            }
        }, true, null)
        newNetDeal(task, config)
    }
}
