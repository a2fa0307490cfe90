/*
 * Wraps the custom message saying a HongBao was claimed. It is either built locally from a
 * MsgHongBaoReceivedBean or read from a received TIMMessage. Both paths keep the bean in realDate.
 * type is HONG_BAO_RECEIVED whichever side sent it, and only getSummary looks at the direction.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoReceivedBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class HongBaoReceivedMsg : BaseMsg {
    override var message: TIMMessage
    private var type: Int = ChatMsgType.UN_KNOW.value
    var realDate:MsgHongBaoReceivedBean? = null

    constructor(data: MsgHongBaoReceivedBean) : super() {
        val gson = Gson()
        // Serialised inside CustomMsgTypeBean.hongBaoReceived, so the receiving constructor and
        // CustomMsgFactory can parse it back.
        val string = gson.toJson(CustomMsgTypeBean.hongBaoReceived(data))
        val element = TIMCustomElem()
        element.data = string.toByteArray()
        element.desc = "[领取红包]"
        message = TIMMessage()
        message.addElement(element)
        realDate = data
        this.type = ChatMsgType.HONG_BAO_RECEIVED.value
    }

    constructor(msg:TIMMessage): super() {
        this.message = msg
        // With no elements, type stays UN_KNOW and realDate stays null.
        if (message.getElementCount() < 1) {
            return
        }
        // Unlike HongBaoMsg, there is no split by sender: both sides get HONG_BAO_RECEIVED.
        this.type = ChatMsgType.HONG_BAO_RECEIVED.value
        val element = message.getElement(0)
        if (element is TIMCustomElem) {
            val gson = Gson()
            val type = object : TypeToken<CustomMsgTypeBean<MsgHongBaoReceivedBean>>() {}.type
            try {
                // Bad JSON is caught after type has been set, so the message is still typed as
                // received, with a null realDate.
                realDate = gson.fromJson<CustomMsgTypeBean<MsgHongBaoReceivedBean>>(String(element.data), type).data
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        // The wording depends on who sent the notice: the sender's own copy gets the first string
        // and the other side gets the second.
        return if (message.isSelf) "[领取了对方的红包]" else "[对方领取了你的红包]"
    }
    override fun save() {
        //此处不做保存处理
    }
}
