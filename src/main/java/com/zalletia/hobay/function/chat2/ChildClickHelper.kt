/*
 * Routes taps on the child views of chat message rows to actions on the host chat screen. These
 * actions open images, products, red packet and transfer details, or a profile, and also play
 * voice, resend failed messages and turn a floating product into a sent product message. onClick
 * is the single entry point: it drops rapid repeat taps, switches on the tapped view id and then
 * on the message type, and hands off to the private helpers. All shared state lives in the host:
 * the adapter's mDate list, presenter4 for sending and checking messages, and the disposable
 * container for async work.
 */
package com.zalletia.hobay.function.chat2

import android.view.View
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.FloatProductMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductFreightMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReturnedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.chat.widget.BigImageActivity
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.zalletia.hobay.function.chat2.adapter.holder.productFreight.MsgMoreProductDialog
import com.zalletia.hobay.function.chat2.hongbao.detail.HongBaoDetailAct
import com.zalletia.hobay.function.chat2.transfer.detail.TransferDetailFrag
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.TIMMessageStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ChildClickHelper(val host: ChatAct) {
    /**
     * The resend confirmation is built on first use and reused afterwards. Its right button
     * listener is replaced on every error icon tap, so it always acts on the latest tapped
     * message.
     */
    private val reSend by lazy {
        SelectDialog(host)
            .setTitleText("消息发送失败, 是否重新发送?")
            .setLeftTextRes(R.string.cancel)
            .setRightTextRes(R.string.chat_resend)
    }
    /**
     * Read once when the helper is constructed, so this holds whatever host.hongBao returned
     * at that moment.
     */
    private val hongBao = host.hongBao

    private val moreProductDialog by lazy { MsgMoreProductDialog(host) }

    /**
     * i is the adapter position of the tapped row. The ivClose branch relies on it being the mDate
     * index plus one.
     */
    fun onClick(view: View, item: BaseMsg, i: Int) {
        // A shared singleton throttles taps, so a quick double tap cannot open two screens or send
        // a message twice.
        if (FastClickUtils.getInstance().isRapidClick()) return
        when (view.id) {
            R.id.ll_content -> {
                val utype = item.getType()
                // Taps on text bubbles have no action here.
                if (utype == ChatMsgType.TO_TEXT.value || utype == ChatMsgType.FROM_TEXT.value) {
                } else if (utype == ChatMsgType.TO_IMG.value || utype == ChatMsgType.FROM_IMG.value) {
                    // The thumb URL, the large URL and the local path all come from the first
                    // message element, each with its own fallback order. Any of them may be null.
                    val thumb = getThumb(item)
                    val img = getImg(item)
                    val imgPath = getImgPath(item)
                    BigImageActivity.start(host, thumb, img, imgPath)
                } else if (utype == ChatMsgType.TO_PRODUCT.value || utype == ChatMsgType.FROM_PRODUCT.value) {
                    // 商品详情
                    val pId = getPId(item)
                    // pId is null when the message has no underlying TIM message, is not a
                    // ProductMsg, or has no realDate. In that case the user gets a retry toast
                    // instead of a product page.
                    if (pId == null) {
                        ToastUtils.showToast("获取数据失败, 请重试")
                        return
                    }
                    ProductDetailAct.start(host, pId)
                } else if (utype == ChatMsgType.TO_HONG_BAO.value || utype == ChatMsgType.FROM_HONG_BAO.value) {
                    // Red packets, and transfers below, react only after a successful send. Taps
                    // on messages that are still sending or that failed are ignored.
                    if (item.message.status() == TIMMessageStatus.SendSucc) {
                        onHongBaoClick(view, item, i)
                    }
                } else if (utype == ChatMsgType.TO_TRANSFER.value || utype == ChatMsgType.FROM_TRANSFER.value) {
                    if (item.message.status() == TIMMessageStatus.SendSucc) {
                        onTransferClick(view, item, i)
                    }
                }
            }
            R.id.iv_error -> {
                // 重发
                reSend.setRightListener(View.OnClickListener {
                    // Above 1000 messages, the linear indexOf on mDate runs on an io thread, and
                    // the removal happens with the result on the main thread. Below that, the same
                    // work runs inline on the main thread.
                    if (host.adapter.mDate.size > 1000) {
                        //如果消息太多, 就不要再走主线程了, 放异步线程去吧
                        val target = item
                        // target pins the tapped message for the async lambda. If it is no longer
                        // in the list, the thrown exception reaches the error consumer and shows a
                        // retry toast. Otherwise the main thread notifies position index + 1 and
                        // resends the same TIM message.
                        host.addDisposable(Flowable.create<Int>({
                            val index = host.adapter.mDate.indexOf(target)
                            if (index == -1) throw IllegalArgumentException()
                            it.onNext(index)
                            it.onComplete()
                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { int ->
                                val index = if (host.adapter.mDate.getOrNull(int) == target) int else host.adapter.mDate.indexOf(target)
                                if (index != -1) {
                                    host.adapter.mDate.removeAt(index)
                                    host.adapter.notifyItemRemoved(index + 1)
                                    host.presenter.sendMessage(target.message)
                                }
                            }, Consumer<Throwable> {
                                ToastUtils.showToast("消息重发失败, 请重试")
                            }))
                    } else {
                        // This is the same removal as the async path. Index + 1 converts an mDate
                        // index to an adapter position, so a message at mDate index 4 is row 5.
                        // Nothing is removed or sent if the message is already gone.
                        val it = host.adapter.mDate.indexOf(item)
                        if (it != -1) {
                            host.adapter.mDate.removeAt(it)
                            host.adapter.notifyItemRemoved(it + 1)
                            host.presenter.sendMessage(item.message)
                        }
                    }
                }).show()
            }
            R.id.ll_voiec -> {
                val type = item.getType()
                // Voice playback starts only from voice message types, even though the view id
                // matched.
                if (type == ChatMsgType.TO_VOICE.value || type == ChatMsgType.FROM_VOICE.value) {
                    onVoiceClick(view, item, i)
                }
            }
            R.id.tvContent -> {
                val msgType = item.getType()
                if (msgType == ChatMsgType.HONG_BAO_RECEIVED.value) {
                    (item as? HongBaoReceivedMsg)?.realDate?.run {
                        // Opens the same red packet detail page the sender sees, keyed by the
                        // packet identifier.
                        HongBaoDetailAct.HongBaoDetailLauncher.start(host, this.identifier)
                    }  // 打开产看红包详情, 页面与发送方一致
                } else if (msgType == ChatMsgType.TRANSFER_RECEIVED.value) {
                    // 转账接收、退回
                    (item as? TransferReceivedMsg)?.realDate?.run {
                        // A received transfer passes 2 when the message is the user's own and 1
                        // otherwise. This is the reverse of the values onTransferClick passes for
                        // the original transfer message.
                        TransferDetailFrag.TransferArgs.start(
                            host,
                            this.identifier,
                            if (item.self()) 2 else 1,
                            ChatAct.REQ_TRANSFER_DETAIL
                        )
                    }
                } else if (msgType == ChatMsgType.TRANSFER_RECEIVED.value || msgType == ChatMsgType.TRANSFER_RETURNED.value) {
                    (item as? TransferReturnedMsg)?.realDate?.run {
                        TransferDetailFrag.TransferArgs.start(
                            host,
                            this.identifier,
                            if (item.self()) 2 else 1,
                            ChatAct.REQ_TRANSFER_DETAIL
                        )
                    } // 打开产看转账详情, 页面与发送方一致
                }
            }
            R.id.tvMore -> {
                (item as? ProductFreightMsg)?.let {
                    // Shows every product carried in the freight message's realDate, using the
                    // lazily built dialog.
                    moreProductDialog.showProducts(it.realDate)
                }
            }
            R.id.ll_avatar -> {
                // Only the other party's avatar opens a profile. The id comes from presenter4's
                // peer id, not from the message, and a peer id that toLong cannot parse is caught
                // and shown as a toast.
                if (!item.self()) {
                    try {
                        FriendDataFrag.start(
                            host.presenter.getPeerId().toLong(),
                            host,
                            true
                        )
                    } catch (e: Exception) {
                        ToastUtils.showToast("获取数据失败, 请刷新重试")
                    }
                }
            }
            R.id.ivClose -> {
                //删除掉浮动商品, 并发送该商品消息
                if (item is FloatProductMsg) {
                    // Removes the floating product at mDate index i - 1 and notifies adapter
                    // position i, so closing row 1 removes mDate[0]. The same product is then sent
                    // as a new ProductMsg.
                    host.adapter.mDate.removeAt(i - 1)
                    host.adapter.notifyItemRemoved(i)

                    host.presenter.sendMessage(ProductMsg(MsgProductDataBean(item.product)).message)
                }
            }
        }
    }

    private fun onTransferClick(view: View, msg: BaseMsg, i: Int) {
        (msg as? TransferMsg)?.realDate?.run {
            // Own transfers open the detail with 1, and the other party's transfers open it with
            // 2. Both use transferRequestCode, so the host receives the result.
            if (msg.self()) {
                TransferDetailFrag.TransferArgs.start(host, identifier, 1, ChatAct.REQ_TRANSFER_DETAIL)
            } else {
                TransferDetailFrag.TransferArgs.start(host, identifier, 2, ChatAct.REQ_TRANSFER_DETAIL)
            }
        }
    }

    private fun onHongBaoClick(view: View, msg: BaseMsg, i: Int) {
        (msg as? HongBaoMsg)?.realDate?.run {
            // The sender always goes straight to the detail page; only the receiver goes through
            // the status handling below.
            if (msg.self()) {
                HongBaoDetailAct.HongBaoDetailLauncher.start(host, this.identifier)
            } else {
                when (this.status) {
                    // Status 1 shows the red packet dialog, and tapping its icon asks presenter4
                    // to open the packet. Statuses 2 and 3 treat a -1 time as a cue to re-check
                    // through presenter4. Otherwise status 2 opens the detail page and status 3
                    // shows the dialog with endTime. Any other status is re-checked.
                    1 -> hongBao.tips(this.note).status(this.status).onClick {
                        host.presenter.openHongBao(this)
                    }.show()    // 领取
                    2 -> if (this.receiveTime == -1L) {
                        host.presenter.checkHongBao(this)
                    } else {
                        // 已领取
                        HongBaoDetailAct.HongBaoDetailLauncher.start(host, this.identifier)
                    }
                    3 -> if (this.endTime == -1L) {
                        host.presenter.checkHongBao(this)
                    } else {
                        hongBao
                            .tips(this.note)
                            .status(this.status, this.endTime)
                            .show()
                    }
                    else -> host.presenter.checkHongBao(this)    // 需要检查状态
                }
            }
        }
    }

    private fun onVoiceClick(view: View, msg: BaseMsg, position: Int) {
        // Only sent voice messages play. A message that passes this check but is not a VoiceMsg
        // falls through the elvis to the failure toast.
        if (msg.message.status() == TIMMessageStatus.SendSucc) {
            // Both callbacks redraw only this row, during playback and once it ends. play hands
            // its disposable to the host so the host can dispose it with its other subscriptions.
            val audioProgress = {
                host.adapter.notifyItemChanged(position)
            }
            val complete = {
                Logger.d("ClickHelper -> end : $position ${msg}")
                host.adapter.notifyItemChanged(position)
            }
            (msg as? VoiceMsg)?.run { play({ host.addDisposable(it) }, audioProgress, complete) }
                ?: ToastUtils.showToast("获取数据失败, 请重试")
        } else {
            ToastUtils.showToast("该语音已失效")
        }
    }

    /**
     * Returns the cid of a ProductMsg's data; any other message type gives null.
     */
    private fun getPId(msg: BaseMsg): Long? =
        if (msg.message == null) null else (msg as? ProductMsg)?.realDate?.cid

    private fun getImgPath(msg: BaseMsg): String? {
        // Only the first element is inspected. An empty message, or a first element that is not an
        // image, gives null.
        val count = msg.message.elementCount
        if (count < 1) return null  // 都没有元素, 你想要啥?
        val element = msg.message.getElement(0)
        return (element as? TIMImageElem)?.path
    }

    private fun getImg(msg: BaseMsg): String? {
        val count = msg.message.elementCount
        if (count < 1) return null  // 都没有元素, 你想要啥?
        val element = msg.message.getElement(0)
        // Scans imageList up to three times, preferring Original, then Large, then Thumb; within
        // one type the last match wins. Because run is inline, the early returns exit getImg
        // directly.
        return (element as? TIMImageElem)?.run {
            var img: String? = null
            imageList?.forEach {
                if (it.type == TIMImageType.Original) img = it.url
            }
            if (img != null) return img
            imageList?.forEach { if (it.type == TIMImageType.Large) img = it.url }
            if (img != null) return img
            imageList?.forEach { if (it.type == TIMImageType.Thumb) img = it.url }
            return img
        }
    }


    private fun getThumb(msg: BaseMsg): String? {
        val count = msg.message.elementCount
        if (count < 1) return null  // 都没有元素, 你想要啥?
        val element = msg.message.getElement(0)
        // Uses the opposite preference to getImg: Thumb first, then Large, then Original, with the
        // same last-match-wins scans.
        return (element as? TIMImageElem)?.run {
            var img: String? = null
            imageList?.forEach {
                if (it.type == TIMImageType.Thumb) img = it.url
            }
            if (img != null) return img
            imageList?.forEach { if (it.type == TIMImageType.Large) img = it.url }
            if (img != null) return img
            imageList?.forEach {
                if (it.type == TIMImageType.Original) img = it.url
            }
            return img
        }
    }
}
