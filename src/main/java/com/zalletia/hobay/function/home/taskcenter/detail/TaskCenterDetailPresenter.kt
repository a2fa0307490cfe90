/*
 * Loads one task's detail and a product's short details, takes or completes the task on the
 * server, and shares the product to WeChat Moments. Each request callback hands its result to the
 * view; the detail and product callbacks also keep the response in `resp` and `productResp`.
 * Completion runs either directly through `finishTask` or after a share, when the inner `Listener`
 * receives the share result. So `share` needs a `MinProductResp`, normally the one
 * `getMinProductById` delivered, and every server call uses the `taskId` the presenter was built
 * with.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA

class TaskCenterDetailPresenter(val taskId: Long) : RxPresenter<TaskCenterDetailContract.View>(), TaskCenterDetailContract.Presenter {

    /**
     * Set only by the `queryTaskDetail` callback, so it stays null until that request succeeds.
     */
    var resp: TaskDetailResp? = null
    /**
     * Set only by the `getMinProductById` callback, so it stays null until that request succeeds.
     */
    var productResp: MinProductResp? = null
    var position: Int = -1

    /** Completes the task once sharing has finished. */
    inner class Listener(mBaseActivity: BaseActivity) : ShareUtils.MyUMShareListener(mBaseActivity) {

        override fun onResult(share_media: SHARE_MEDIA?) {
            super.onResult(share_media)
            // Runs after the parent listener handles the result, so each share result from the
            // share SDK triggers one completion request for `taskId`.
            finishTask()
        }
    }

    override fun getMinProductById(id: Long, isDialog: Boolean) {
        request(orderModel.getMinProductById(id), DataListener<MinProductResp> {
            productResp = it
            view.getMinProductByIdSuccess(it)
        }, isDialog)
    }

    override fun finishTask(isDialog: Boolean) {
        request(orderModel.finishTask(taskId), DataListener<FinishTaskResp> {
            view.finishTaskSuccess(it)
        }, isDialog)
    }

    override fun takeTask(isDialog: Boolean) {
        request(orderModel.takeTask(taskId), DataListener<TakeTaskResp> {
            view.takeTaskSuccess(it)
        }, isDialog)
    }

    override fun queryTaskDetail(isDialog: Boolean) {
        request(orderModel.queryTaskDetail(taskId), DataListener<TaskDetailResp> {
            resp = it
            view.queryTaskDetailSuccess(it)
        }, isDialog)
    }

    fun ChatWithShop(mBaseActivity: BaseActivity, resp: TaskDetailResp) {
        ChatAct.start(mBaseActivity, resp.userId.toString())
    }

    fun share(mBaseActivity: BaseActivity, data: MinProductResp) {
        val title = data.title
        // An empty or null title falls back to the app name.
        val text = if (TextUtils.isEmpty(title)) Environmental.getAppName() else title
        var desc = data.description
        desc = if (TextUtils.isEmpty(desc)) "我在示例商城发现了一个不错的商品，这里的东西不花钱，用换的！" else desc
        // The product id goes into the query string of the web page being shared.
        val url = AppConstants.VUESPA_BASE_URL + "noProductDetail?productId=" + data.id
        val shareBean = ShareBean(url, text, desc, data.imgUrl, mBaseActivity)
        // The platform is fixed, so this always shares to WeChat Moments.
        shareBean.platform = SHARE_MEDIA.WEIXIN_CIRCLE
        shareBean.listener = Listener(mBaseActivity)
        ShareUtils().share(shareBean)
    }
}
