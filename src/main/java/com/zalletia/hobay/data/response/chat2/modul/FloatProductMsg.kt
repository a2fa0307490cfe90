/*
 * Holds a product as a chat-list item with its own fresh, empty TIMMessage. Saving does nothing,
 * and its summary is empty.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMMessage

class FloatProductMsg(val product: RspChatProduct) : BaseMsg() {
    override var message: TIMMessage = TIMMessage()

    override fun getType(): Int {
        return ChatMsgType.FLOAT_PRODUCT.viewType()
    }

    /**
     * Set once, when the object is built.
     */
    val createTime = System.currentTimeMillis()

    override fun save() {

    }

    override fun getSummary(forNotify: Boolean): CharSequence {
        return ""
    }
}
