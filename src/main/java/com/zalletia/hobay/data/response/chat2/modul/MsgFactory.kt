/*
 * Maps a TIMMessage to the matching BaseMsg subclass by the type of its first element, and wraps a
 * product as a FloatProductMsg. Anything it cannot map becomes an UnKnowMsg, so callers never get
 * null.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.chat2.modul.custom.CustomMsgFactory
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage

class MsgFactory private constructor() {
    companion object {
        @JvmStatic
        fun createMsg(product: RspChatProduct): BaseMsg {
            return FloatProductMsg(product)
        }

        @JvmStatic
        fun createMsg(message: TIMMessage?): BaseMsg {
            message?.run msg@{

                // Only element 0 decides the class. A null message, an empty message or any other
                // first-element type falls through to UnKnowMsg. For example, a message whose
                // first element is Face becomes a TextMsg.
                if(this.elementCount >= 1){
                    when (this.getElement(0).type) {
                        TIMElemType.Text, TIMElemType.Face -> {
                            return TextMsg(this)
                        }

                        TIMElemType.Image -> {
                            return ImgMsg(this)
                        }

                        TIMElemType.Sound -> {
                            return VoiceMsg(this)
                        }

                        TIMElemType.Custom -> {
                            return CustomMsgFactory.parseMsg(this)
                        }

                        else -> { }
                    }
                }

            }
            return UnKnowMsg()
        }
    }
}
