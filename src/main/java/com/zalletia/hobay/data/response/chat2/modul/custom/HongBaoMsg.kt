/*
 * Wraps a HongBao custom message in both directions. One constructor builds a new outgoing
 * TIMMessage from a MsgHongBaoBean. The other reads a TIMMessage delivered by the SDK. Either way
 * the bean ends up in realDate and a ChatMsgType code ends up in type, which getType returns.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class HongBaoMsg : BaseMsg{
    override var message: TIMMessage
    private var type: Int = ChatMsgType.UN_KNOW.value
    var realDate:MsgHongBaoBean? = null

    constructor(hongBaoBean: MsgHongBaoBean) : super() {
        val gson = Gson()
        // The bean is serialised inside CustomMsgTypeBean.hongBao, so the payload has the shape
        // that the TIMMessage constructor and CustomMsgFactory parse.
        val data = gson.toJson(CustomMsgTypeBean.hongBao(hongBaoBean))
        val element = TIMCustomElem()
        element.data = data.toByteArray()
        // The desc text matches what getSummary returns.
        element.desc = "[红包]"
        message = TIMMessage()
        message.addElement(element)
        realDate = hongBaoBean
        this.type = ChatMsgType.TO_HONG_BAO.value
    }

    constructor(msg: TIMMessage) : super() {
        this.message = msg
        // With no elements, type stays UN_KNOW and realDate stays null.
        if (message.getElementCount() < 1) {
            return
        }
        // isSelf marks the sender's own copy as TO_HONG_BAO, and copies received from others as
        // FROM_HONG_BAO.
        this.type = if(message.isSelf)ChatMsgType.TO_HONG_BAO.value else ChatMsgType.FROM_HONG_BAO.value
        val element = message.getElement(0)
        if (element is TIMCustomElem) {
            val gson = Gson()
            // The anonymous TypeToken keeps the generic argument, so Gson builds a MsgHongBaoBean
            // for data rather than a map. A parse failure leaves realDate null, but type is
            // already set.
            val type = object : TypeToken<CustomMsgTypeBean<MsgHongBaoBean>>() {}.type
            try {
                realDate = gson.fromJson<CustomMsgTypeBean<MsgHongBaoBean>>(String(element.data), type).data
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[红包]"
    }

    override fun save() {
        //此处不做保存处理
    }
}
