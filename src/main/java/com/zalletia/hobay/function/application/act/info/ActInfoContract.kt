/*
 * Pairs the activity detail screen with its presenter: the presenter loads the activity and the
 * user's application for it, sends a cancel request with its reason, and removes an application;
 * the view is told of each outcome.
 */
package com.zalletia.hobay.function.application.act.info

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.act.ActApplyResponse
import com.zalletia.hobay.data.response.act.ActInfoResponse

interface ActInfoContract {

    interface View : BaseActions {
        /** The activity as loaded by queryInfo. */
        fun onInfoLoaded(actInfo: ActInfoResponse)

        /** The user's application to the activity, as loaded by isApply. */
        fun onApplyLoaded(actApply: ActApplyResponse)

        /** The application was removed; result is the isNext flag given to deleteApply. */
        fun onCancelConfirmed(result: Boolean)

        /** The cancel request was accepted by the server. */
        fun onCancelSubmitted()
    }

    interface Presenter {
        fun queryInfo(promId: Long)

        fun isApply(promId: Long)

        fun cancelApply(promId: Long, orderId: Long, reason: String)

        fun deleteApply(promId: Long, orderId: Long, isNext: Boolean)
    }
}
