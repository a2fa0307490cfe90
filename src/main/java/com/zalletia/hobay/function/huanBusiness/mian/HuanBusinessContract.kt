/*
 * Contract of the business tab (HuanBusinessFragment) and its HuanBusinessPresenter: the presenter
 * loads what the header rows show -- the newest stored notice and the unread count, the newest
 * shipped order and the newest dishonesty record -- and the names and avatars of the chat peers.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.source.MessageBean

interface HuanBusinessContract {

    interface Presenter {
        /** Loads the three header rows. */
        fun loadHeader()

        /** Loads the nickname and avatar of each user id. */
        fun loadUsers(userIds: List<String>)
    }

    interface View : IBaseView {
        fun showNotice(notice: MessageBean?, unread: Int)

        fun showLogistics(order: OrdersDetailBean?)

        fun showDishonesty(record: DishonestyResp?)

        fun showUsers(info: ChatUserInfo)
    }
}
