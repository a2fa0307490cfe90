/*
 * Wraps an image message. It is either received from the SDK or built from a local file path. The
 * view type depends on whether the current user sent it.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage

class ImgMsg(override var message: TIMMessage) : BaseMsg() {
    /**
     * Goes through the private no-argument constructor to get an empty TIMMessage, then adds one
     * image element. If isOri is true the level is 0, otherwise it is 1.
     */
    constructor(path: String, isOri: Boolean) : this() {
        message.addElement(TIMImageElem().apply {
            this.path = path
            this.level = if (isOri) 0 else 1
        })
    }

    override fun getType(): Int {
        return if (self()) {
            ChatMsgType.TO_IMG.viewType()
        } else {
            ChatMsgType.FROM_IMG.viewType()
        }
    }

    override fun getSummary(forNotify: Boolean): String {
        return getRevokeSummary() ?: App.getsInstance().getString(R.string.summary_image)
    }

    override fun save() {

    }

    private constructor() : this(TIMMessage())
}
