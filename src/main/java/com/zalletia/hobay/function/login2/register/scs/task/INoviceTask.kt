/*
 * The newbie task screen: the presenter loads the advert and the task list, claims a finished
 * task's reward and binds WeChat; the view shows the advert (or hides its slot), the list, and
 * the outcome of a claim.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.data.response.main.home.CustomizeResp

interface INoviceTask {
    interface Presenter {
        /** Where a tap on the advert leads; null until an advert with an image arrived. */
        var adInfo: CustomizeResp?

        fun getNewTaskList()

        fun receiveReward(taskId: Long)

        fun bind(uuid: String)
    }

    interface View : BaseActions {
        fun showAdImage(imageUrl: String)

        fun hideAd()

        /** null when the list could not be loaded. */
        fun showTaskList(list: List<RspNewTaskBean>?)

        fun onRewardReceived(taskId: Long)

        fun onRewardFailed()
    }
}
