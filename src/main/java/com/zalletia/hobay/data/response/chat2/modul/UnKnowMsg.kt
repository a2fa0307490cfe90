/*
 * Stands in for messages the factory cannot map. It is always hidden, reports the UN_KNOW view
 * type and returns fixed summary and tip texts that ask the user to upgrade.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMMessage

class UnKnowMsg : BaseMsg() {
    override lateinit var message: TIMMessage

    override fun getType(): Int {
        return ChatMsgType.UN_KNOW.viewType()
    }

    override fun save() {

    }

    override fun canSee(): Boolean {
        return false
    }

    override fun getSummary(forNotify: Boolean): String {
        return "未知消息"
    }

    override fun canNotSeeTip(): CharSequence {
        return "未知消息, 请升级到新版本查看"
    }
}
