/*
 * Wraps a freight-negotiation chat message that carries a list of product entries, and handles
 * both directions. One constructor reads an incoming or stored TIMMessage, and the other builds an
 * outgoing one from a list. Both constructors set realDate and type, and getType and canSee read
 * those fields afterwards. The payload is JSON in the first custom element, wrapped in
 * CustomMsgTypeBean with the list in its data field.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class ProductFreightMsg : BaseMsg {

    /**
     * Stays UN_KNOW when the wrapped message has no elements, because the parsing constructor
     * returns before choosing a direction.
     */
    private var type = ChatMsgType.UN_KNOW.value
    override var message: TIMMessage

    var realDate: List<MsgProductDataBean>? = null

    constructor(message: TIMMessage) {
        this.message = message
        if (this.message.elementCount < 1L) {
            return
        }
        // isSelf selects TO_ for messages this user sent and FROM_ for received ones, so each side
        // is typed differently.
        type = if (message.isSelf) ChatMsgType.TO_PRODUCT_FREIGHT.value else ChatMsgType.FROM_PRODUCT_FREIGHT.value
        val msg = message.getElement(0)
        if (msg is TIMCustomElem) {
            val json = String(msg.data)
            val gson = Gson()
            // The TypeToken keeps the full generic type, so Gson builds MsgProductDataBean items
            // instead of its default map objects.
            val type = object : TypeToken<CustomMsgTypeBean<List<MsgProductDataBean>>>() {}.type

            try {
                // Bad JSON is only logged, which leaves realDate null, so canSee returns false for
                // that message.
                realDate = gson.fromJson<CustomMsgTypeBean<*>>(json, type).data as List<MsgProductDataBean>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    constructor(data: List<MsgProductDataBean>) {
        // The list goes through CustomMsgTypeBean.productFreight, the same wrapper whose data
        // field the TIMMessage constructor decodes.
        val json = Gson().toJson(CustomMsgTypeBean.productFreight(data))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        elem.desc = "[运费协商]"
        this@ProductFreightMsg.message = TIMMessage()
        this@ProductFreightMsg.message.addElement(elem)
        realDate = data
        // A message built here is always outgoing, so no isSelf check is needed.
        this.type = ChatMsgType.TO_PRODUCT_FREIGHT.value
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "运费协商"
    }

    override fun save() {}

    /**
     * A null or empty list hides the message, and any non-empty list defers to the base rule.
     */
    override fun canSee(): Boolean {
        if (realDate != null && realDate!!.isNotEmpty()) {
            return super.canSee()
        }
        return false
    }

    override fun canNotSeeTip(): CharSequence {
        return super.canNotSeeTip()
    }
}
