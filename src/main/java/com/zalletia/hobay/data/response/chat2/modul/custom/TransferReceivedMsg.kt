/*
 * Wraps a transfer-received chat message around a TIMMessage, built either from a
 * MsgTransferReceivedBean or from a message already received. The building constructor turns
 * CustomMsgTypeBean.transferReceived(bean) into JSON and stores its bytes in a single custom
 * element. The reading constructor decodes the first element back through the same wrapper type.
 * Both constructors keep the bean in realDate, and getType reports UN_KNOW until a constructor
 * sets it.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReceivedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class TransferReceivedMsg : BaseMsg {

    override lateinit var message: TIMMessage

    var realDate: MsgTransferReceivedBean? = null

    private var type: Int = ChatMsgType.UN_KNOW.value()

    override fun getType() = type

    /**
     *根据转账数据构造一条新消息
     */
    constructor(date: MsgTransferReceivedBean) {
        val content = Gson().toJson(CustomMsgTypeBean.transferReceived(date))
        val transferReceivedMsg = TIMCustomElem()
        transferReceivedMsg.setData(content.toByteArray())
        transferReceivedMsg.setDesc("[领取转账]")
        message = TIMMessage()
        message.addElement(transferReceivedMsg)
        this.realDate = date
        this.type = ChatMsgType.TRANSFER_RECEIVED.value()
    }

    /**
     *从已有消息的第一个元素中解析转账数据
     */
    constructor(msg: TIMMessage) {
        this.message = msg
        // An empty message keeps type UN_KNOW and realDate null.
        if (msg.elementCount < 1) return
        this.type = ChatMsgType.TRANSFER_RECEIVED.value()
        // The type is already set at this point, so a non-custom first element still counts as a
        // received transfer, with realDate left null.
        val elem = msg.getElement(0) as? TIMCustomElem ?: return
        val content = String(elem.data)
        val gsonType = object : TypeToken<CustomMsgTypeBean<MsgTransferReceivedBean>>() {}.type
        try {
            this.realDate =
                (Gson().fromJson(content, gsonType) as CustomMsgTypeBean<MsgTransferReceivedBean>).data
        } catch (e: Exception) {
            // Bad JSON leaves realDate null instead of failing construction.
            e.printStackTrace()
        }


    }


    override fun save() {
    }

    override fun getSummary(forNotify: Boolean): String {
        return if (message.isSelf) "[领取了对方的转账]" else "[对方领取了你的转账]"
    }
}
