/*
 * Wraps a single product-card chat message. The first constructor serializes a MsgProductDataBean
 * into a custom element for sending, and the second reads it back from a received or stored
 * TIMMessage. Both set realDate and type, which getType then reports.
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

class ProductMsg : BaseMsg {

    /**
     * Remains UN_KNOW only when the incoming message has no elements.
     */
    private var type = ChatMsgType.UN_KNOW.value
    override var message: TIMMessage

    var realDate: MsgProductDataBean? = null

    constructor(msgProductBean: MsgProductDataBean) {
        val json = Gson().toJson(CustomMsgTypeBean.product(msgProductBean))
        val elem = TIMCustomElem()
        elem.data = json.toByteArray()
        elem.desc = "[商品]"
        val product = TIMMessage()
        product.addElement(elem)
        message = product
        realDate = msgProductBean
        // A card built locally is always outgoing, so the type is fixed to TO_PRODUCT.
        this.type = ChatMsgType.TO_PRODUCT.value
    }

    constructor(msg: TIMMessage) {
        message = msg
        if (message.elementCount < 1L) {
            return
        }
        // The direction is set before parsing, so a message whose payload fails to decode still
        // has a product type, with realDate null.
        type = if (msg.isSelf) ChatMsgType.TO_PRODUCT.value else ChatMsgType.FROM_PRODUCT.value
        val msg = msg.getElement(0)
        // Only a custom element in the first slot is read, and any other element kind leaves
        // realDate null.
        if (msg is TIMCustomElem) {
            val json = String(msg.data)
            val gson = Gson()
            // The generic TypeToken makes Gson create a MsgProductDataBean for data instead of a
            // map.
            val type = object : TypeToken<CustomMsgTypeBean<MsgProductDataBean>>() {}.type

            try {
                // A decoding exception is logged and swallowed, so construction never fails on a
                // bad payload.
                realDate = gson.fromJson<CustomMsgTypeBean<*>>(json, type).data as MsgProductDataBean?
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun getType(): Int {
        return type
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[商品]"
    }

    override fun save() {}

}
