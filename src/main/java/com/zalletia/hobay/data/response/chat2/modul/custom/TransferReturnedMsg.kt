/*
 * Represents a transfer-returned chat message as a TIMMessage plus its decoded
 * MsgTransferReturnedBean. A new message is built by writing
 * CustomMsgTypeBean.transferReturn(bean) as JSON bytes into one TIMCustomElem. An incoming message
 * is decoded from its first element through a TypeToken, so Gson keeps the generic payload type.
 * realDate holds the bean, or null when decoding fails.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReturnedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class TransferReturnedMsg : BaseMsg {

    /**
     * Both constructors assign this before any early return, so getSummary can always read isSelf.
     */
    override lateinit var message: TIMMessage

    var realDate: MsgTransferReturnedBean? = null

    private var type: Int = ChatMsgType.UN_KNOW.value()

    override fun getType() = type

    /**
     *根据转账数据构造一条新消息
     */
    constructor(date: MsgTransferReturnedBean) {
        val content = Gson().toJson(CustomMsgTypeBean.transferReturn(date))
        val transferReturnedMsg = TIMCustomElem()
        transferReturnedMsg.setData(content.toByteArray())
        transferReturnedMsg.setDesc("[退回转账]")
        message = TIMMessage()
        message.addElement(transferReturnedMsg)
        this.realDate = date
        this.type = ChatMsgType.TRANSFER_RETURNED.value()
    }

    /**
     *从已有消息的第一个元素中解析转账数据
     */
    constructor(msg: TIMMessage) {
        this.message = msg
        // With no elements, the type stays UN_KNOW.
        if (msg.elementCount < 1) return
        this.type = ChatMsgType.TRANSFER_RETURNED.value()
        // Any message with at least one element is already typed TRANSFER_RETURNED here, even if
        // its first element is not custom.
        val elem = msg.getElement(0) as? TIMCustomElem ?: return
        val content = String(elem.data)
        val gsonType = object : TypeToken<CustomMsgTypeBean<MsgTransferReturnedBean>>() {}.type
        try {
            this.realDate =
                (Gson().fromJson(
                    content,
                    gsonType
                ) as CustomMsgTypeBean<MsgTransferReturnedBean>).data
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    override fun save() {
    }

    override fun getSummary(forNotify: Boolean): String {
        // The wording flips on whether this side sent the message.
        return if (message.isSelf) "[您退回了对方的转账]" else "[对方退回了您的转账]"
    }
}
