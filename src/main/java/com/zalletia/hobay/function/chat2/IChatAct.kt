/*
 * Contract of the one-to-one chat screen (ChatAct) and its ChatActPresenter: the presenter keeps
 * the IM conversation with the peer, loads its history a page at a time, sends and receives
 * messages, loads the peer's name and avatar and handles red packets; the view shows the results
 * in its message list.
 */
package com.zalletia.hobay.function.chat2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.ext.message.TIMMessageDraft

interface IChatAct {

    interface Presenter {
        /** Opens the conversation and loads its newest page. */
        fun start()

        /** Loads the page of messages older than lastMsg (the oldest shown). */
        fun loadMoreFail(lastMsg: TIMMessage?)

        fun sendMessage(message: TIMMessage)

        fun sendImage(path: String, isOri: Boolean)

        fun sendLongText(text: CharSequence, onSent: () -> Unit)

        fun loadUserInfo()

        /** Asks the server for the state of a red packet. */
        fun checkHongBao(hongBao: MsgHongBaoBean)

        /** Receives (opens) a red packet. */
        fun openHongBao(hongBao: MsgHongBaoBean)

        fun receiveHongBao(hongBao: MsgHongBaoBean)

        fun getPeerId(): String

        fun destroy()
    }

    interface View : IBaseView {
        /** The conversation is open; messages can be sent. */
        fun onTIMStarted()

        /** A page of messages, oldest first; isEnd when there is no older one. */
        fun showMessage(messages: MutableList<BaseMsg>, isEnd: Boolean)

        /** One new message, sent or received, to add at the bottom. */
        fun showMessage(message: TIMMessage)

        fun getMsgFail()

        fun showDraft(draft: TIMMessageDraft?)

        fun getHeaderSuccess(result: ChatUserInfo?)

        fun getHeaderFail(message: String?)

        fun getHongBaoScs(it: RspHongBaoDetailInfo, hongBaoBean: MsgHongBaoBean)

        fun getHongBaoFail()

        fun receiveHongBaoScs(it: RspHongBaoReceiveInfo?, hongBaoBeanInfo: MsgHongBaoBean)

        fun receiveHongBaoFail()

        /** The message at pos of getAllMsgFromView changed (its send status). */
        fun notifyMsg(pos: Int)

        /** The view's own list of messages, oldest first. */
        fun getAllMsgFromView(): MutableList<BaseMsg>

        fun refreshAll()

        fun showRevokeMessage(pos: Int)

        fun clearAllMessage()
    }
}
