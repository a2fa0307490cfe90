/*
 * Logs each message this Handler handles and forwards it to a MessageListener. The listener is
 * held only by a weak reference, so once it has been collected, messages are logged and then
 * dropped.
 */
package com.zalletia.hobay.general

import android.os.Handler
import android.os.Message
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference

/**
 * 基本的消息处理器，封装了弱引用的逻辑
 */
class WeakMessageHandler(message: MessageListener) : Handler() {

    private val messageRef = WeakReference(message)

    override fun handleMessage(msg: Message) {
        Logger.d("CommonHandler --  handleMessage    --  $msg")
        messageRef.get()?.onMessage(msg)
    }
}
