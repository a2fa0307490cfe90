/*
 * Presenter of the business tab: the header's notice row comes from the push messages stored on
 * the device (MessageDao), the logistics row from the first page of shipped orders and the
 * dishonesty row from the first page of dishonesty records; the chat peers' names and avatars come
 * from the user service, one request for all of them.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.database.MessageDao

class HuanBusinessPresenter : RxPresenter<HuanBusinessContract.View>(), HuanBusinessContract.Presenter {

    override fun loadHeader() {
        loadNotice()
        request(accountModel.getOrderList(3, 1, 1, 1, 10),
                DataListener<ResultResponse<RspSearchInfo<OrdersDetailBean>>> {
                    val page = it?.page
                    view?.showLogistics((page?.result ?: page?.recordList)?.firstOrNull())
                },
                ErrorListener { view?.showLogistics(null) })
        request(accountModel.getDishonestyList(1, 10),
                DataListener<PageResponse<RspSearchInfo<DishonestyResp>>> {
                    val page = it?.page
                    view?.showDishonesty((page?.result ?: page?.recordList)?.firstOrNull())
                },
                ErrorListener { view?.showDishonesty(null) })
    }

    private fun loadNotice() {
        val dao = MessageDao()
        try {
            val messages = dao.messages
            view?.showNotice(messages.firstOrNull(), messages.count { it.state != MessageDao.STATE_READ })
        } catch (e: Exception) {
            view?.showNotice(null, 0)
        } finally {
            dao.close()
        }
    }

    override fun loadUsers(userIds: List<String>) {
        if (userIds.isEmpty()) return
        request(accountModel.getNicknameAndHeadPortrait(userIds.toTypedArray()),
                DataListener<ChatUserInfo> { if (it != null) view?.showUsers(it) },
                ErrorListener { })
    }
}
