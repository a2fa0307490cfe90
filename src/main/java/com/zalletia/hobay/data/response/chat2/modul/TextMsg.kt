/*
 * Wraps a text message: received from the SDK, or built from the text typed in the input box.
 * Its text is the text elements joined, with each face element shown as "[表情]". A message made of
 * several elements can be turned into text off the main thread (getTextAsync); isAsyncHandle tells
 * whether that is running.
 */
package com.zalletia.hobay.data.response.chat2.modul

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem

class TextMsg(override var message: TIMMessage) : BaseMsg() {

    @Volatile
    private var asyncHandle = false

    constructor(text: CharSequence) : this(TIMMessage()) {
        message.addElement(TIMTextElem().apply {
            this.text = text.toString()
        })
    }

    override fun getType(): Int {
        return if (self()) ChatMsgType.TO_TEXT.viewType() else ChatMsgType.FROM_TEXT.viewType()
    }

    override fun getSummary(forNotify: Boolean): String {
        return getRevokeSummary() ?: getTextSync(null).toString()
    }

    override fun save() {
    }

    /** More than one element: the text is put together element by element. */
    fun toManyElement(): Boolean = message.elementCount > 1

    fun isAsyncHandle(): Boolean = asyncHandle

    fun getTextSync(context: Context?): CharSequence {
        val builder = StringBuilder()
        for (i in 0 until message.elementCount.toInt()) {
            when (val element = message.getElement(i)) {
                is TIMTextElem -> builder.append(element.text ?: "")
                is TIMFaceElem -> builder.append("[表情]")
                else -> { }
            }
        }
        return builder
    }

    /**
     * Puts the text together on a background thread and hands it to success on the main thread;
     * an error goes to fail. Nothing is delivered once scope's lifecycle is destroyed.
     */
    fun getTextAsync(context: Context?, success: (CharSequence) -> Unit, fail: () -> Unit, scope: LifecycleOwner? = null) {
        asyncHandle = true
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                getTextSync(context)
            } catch (e: Exception) {
                null
            }
            main.post {
                asyncHandle = false
                if (scope != null && scope.lifecycle.currentState == Lifecycle.State.DESTROYED) return@post
                if (result != null) success(result) else fail()
            }
        }.start()
    }
}
