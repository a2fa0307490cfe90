/*
 * Presenter of the one-to-one chat screen. It holds the IM conversation of the given type with the
 * peer (TIMManager, which needs the IM login), loads its history twenty messages at a time
 * (newest page first, each page shown oldest first), listens for messages that arrive in it while
 * the screen is open and marks them read, and sends messages: a message is shown at once with its
 * "sending" state and its row is refreshed when the IM answers. It also loads the peer's nickname
 * and avatar and handles red packets (state check, receiving).
 */
package com.zalletia.hobay.function.chat2

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.utils.ToastUtils
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMValueCallBack

class ChatActPresenter(peer: String?, val type: TIMConversationType) : RxPresenter<IChatAct.View>(), IChatAct.Presenter {

    companion object {
        /** Messages per history page. */
        const val PAGE_SIZE = 20

        /** Longest text sent as one message by sendLongText. */
        const val MAX_TEXT_LENGTH = 3000
    }

    private val peerId: String = peer ?: ""

    private var conversation: TIMConversation? = null

    private val messageListener = TIMMessageListener { messages ->
        val conv = conversation
        if (conv != null) {
            var mine = false
            for (msg in messages) {
                val from = msg.conversation
                if (from != null && from.type == type && TextUtils.equals(from.peer, peerId)) {
                    mine = true
                    view?.showMessage(msg)
                }
            }
            if (mine) {
                conv.setReadMessage(null, null)
            }
        }
        false
    }

    override fun getPeerId(): String = peerId

    override fun start() {
        val conv = TIMManager.getInstance().getConversation(type, peerId)
        if (conv == null || TextUtils.isEmpty(peerId)) {
            ToastUtils.showToast("聊天未登录, 请重新登录")
            view?.getMsgFail()
            return
        }
        conversation = conv
        TIMManager.getInstance().removeMessageListener(messageListener)
        TIMManager.getInstance().addMessageListener(messageListener)
        view?.showDraft(conv.draft)
        loadPage(null, true)
        conv.setReadMessage(null, null)
        view?.onTIMStarted()
    }

    override fun loadMoreFail(lastMsg: TIMMessage?) {
        if (conversation == null) {
            view?.getMsgFail()
            return
        }
        loadPage(lastMsg, false)
    }

    private fun loadPage(lastMsg: TIMMessage?, first: Boolean) {
        val conv = conversation ?: return
        conv.getMessage(PAGE_SIZE, lastMsg, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String?) {
                view?.getMsgFail()
            }

            override fun onSuccess(result: List<TIMMessage>?) {
                val list = result ?: emptyList()
                // The IM gives the newest first; the list shows the oldest first
                val page: MutableList<BaseMsg> = list.asReversed().mapTo(ArrayList()) { MsgFactory.createMsg(it) }
                view?.showMessage(page, list.size < PAGE_SIZE)
            }
        })
    }

    override fun sendMessage(message: TIMMessage) {
        val conv = conversation
        if (conv == null) {
            ToastUtils.showToast("聊天未登录, 请重新登录")
            return
        }
        conv.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onError(code: Int, desc: String?) {
                notifyStatus(message)
                ToastUtils.showToast("消息发送失败")
            }

            override fun onSuccess(result: TIMMessage?) {
                notifyStatus(message)
            }
        })
        view?.showMessage(message)
    }

    /** Refreshes the row of the message after its send status changed. */
    private fun notifyStatus(message: TIMMessage) {
        val all = view?.getAllMsgFromView() ?: return
        val index = all.indexOfFirst { it.message === message }
        if (index >= 0) {
            view?.notifyMsg(index)
        } else {
            view?.refreshAll()
        }
    }

    override fun sendImage(path: String, isOri: Boolean) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("选择图片失败, 请重试")
            return
        }
        sendMessage(ImgMsg(path, isOri).message)
    }

    override fun sendLongText(text: CharSequence, onSent: () -> Unit) {
        var start = 0
        while (start < text.length) {
            val end = minOf(start + MAX_TEXT_LENGTH, text.length)
            sendMessage(TextMsg(text.subSequence(start, end)).message)
            start = end
        }
        onSent()
    }

    override fun loadUserInfo() {
        if (TextUtils.isEmpty(peerId)) return
        request(apiService.getNicknameAndHeadPortrait(arrayOf(peerId)),
                DataListener<ChatUserInfo> { view?.getHeaderSuccess(it) },
                ErrorListener { view?.getHeaderFail(it) })
    }

    override fun checkHongBao(hongBao: MsgHongBaoBean) {
        request(orderModel.getRedWalletInfo(hongBao.identifier),
                DataListener<RspHongBaoDetailInfo> {
                    if (it == null) view?.getHongBaoFail() else view?.getHongBaoScs(it, hongBao)
                },
                ErrorListener { view?.getHongBaoFail() },
                true)
    }

    override fun openHongBao(hongBao: MsgHongBaoBean) {
        receiveHongBao(hongBao)
    }

    override fun receiveHongBao(hongBao: MsgHongBaoBean) {
        request(orderModel.receiveRedPacket(hongBao.identifier),
                DataListener<RspHongBaoReceiveInfo> { view?.receiveHongBaoScs(it, hongBao) },
                ErrorListener { view?.receiveHongBaoFail() },
                true)
    }

    override fun destroy() {
        TIMManager.getInstance().removeMessageListener(messageListener)
        detachView()
    }
}
