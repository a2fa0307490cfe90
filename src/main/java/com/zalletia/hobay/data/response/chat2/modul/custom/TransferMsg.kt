/*
 * Wraps a transfer chat message around a MsgTransferBean. The bean constructor encodes it as JSON
 * in a custom element for sending, and the TIMMessage constructor decodes the first element of a
 * received or stored message. Both paths set realDate and the direction type that getType returns.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class TransferMsg : BaseMsg {

    /**
     * Left as UN_KNOW when the wrapped message is empty, because parsing returns early.
     */
    private var type = ChatMsgType.UN_KNOW.value
    override var message: TIMMessage

    var realDate: MsgTransferBean? = null

    constructor(transferBean: MsgTransferBean) {
        val json = Gson().toJson(CustomMsgTypeBean.transfer(transferBean))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        // The desc string is attached to the element alongside the JSON data.
        elem.desc = "[转账]"
        this@TransferMsg.message = TIMMessage()
        this@TransferMsg.message.addElement(elem)
        realDate = transferBean
        // A transfer built here is sent by this user, so it is always TO_TRANSFER.
        this.type = ChatMsgType.TO_TRANSFER.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        if (message.elementCount < 1L) {
            return
        }
        // isSelf separates this user's transfers (TO_) from received ones (FROM_).
        type = if (msg.isSelf) ChatMsgType.TO_TRANSFER.value else ChatMsgType.FROM_TRANSFER.value
        val msgElement = msg.getElement(0)
        if (msgElement is TIMCustomElem) {
            val json = String(msgElement.data)
            val gson = Gson()
            // Captures CustomMsgTypeBean<MsgTransferBean> so that data decodes straight into the
            // bean.
            val type = object : TypeToken<CustomMsgTypeBean<MsgTransferBean>>() {}.type

            try {
                // On malformed JSON the exception is printed and realDate stays null, while type
                // already marks a transfer.
                realDate = gson.fromJson<CustomMsgTypeBean<*>>(json, type).data as MsgTransferBean?
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[转账]"
    }

    override fun save() {}

}
