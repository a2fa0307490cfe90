/*
 * Wraps a TIMMessage as a chat item. Subclasses supply the view type and summary. The base class
 * works out the sender, whether the message is the user's own, whether it can be shown, and the
 * placeholder text from the message status. When canSee returns false, canNotSeeTip gives the text
 * to show instead.
 */
package com.zalletia.hobay.data.response.chat2.modul

import android.text.TextUtils
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.ext.message.TIMMessageExt

abstract class BaseMsg {

    abstract var message: TIMMessage

    fun self(): Boolean {
        return message.isSelf
    }

    open fun remove() {
        TIMMessageExt(message).remove()
    }

    abstract fun save()

    /**
     * Returns text only for a revoked message, so subclasses can fall back with ?: to their own
     * summary. Any other status gives null.
     */
    open fun getRevokeSummary(): String? {
        return if (message.status() == TIMMessageStatus.HasRevoked) {
            "${getSender()}撤回了一条消息"
        } else null
    }

    open fun getSender(): String {
        return message.sender ?: ""
    }


    open fun canSee(): Boolean {
        message?.let {
            // A message with no elements is hidden even when its status is normal.
            if (it.elementCount < 1) {
                return false
            }
            return !(it.status() == TIMMessageStatus.Invalid
                    || it.status() == TIMMessageStatus.HasRevoked
                    || it.status() == TIMMessageStatus.HasDeleted)
        }
        return false
    }

    open fun canNotSeeTip(): CharSequence {
        message?.let {
            when (it.status()) {
                TIMMessageStatus.HasDeleted -> return "消息已删除"
                TIMMessageStatus.HasRevoked -> return if (TextUtils.isEmpty(it.sender)) "该消息已撤回" else "\"${it.sender}\" 撤回了一条消息"
                TIMMessageStatus.Invalid -> return "无效消息, 请升级到新版本"
                else -> { }
            }
        }
        return "未知消息, 请升级到新版本"
    }

    @JvmOverloads
    open fun getSummary(forNotify: Boolean=false): CharSequence {
        return "未知消息, 请升级到新版本"
    }

    abstract fun getType(): Int


}
