/*
 * Turns an IM TIMMessage into the matching BaseMsg subclass by reading only the type field of the
 * JSON in its first custom element. parseMsg is the sole entry point. Each concrete class it
 * returns parses the same JSON again into its own typed bean, so the factory never touches the
 * payload. Anything it cannot classify becomes UnKnowMsg.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.UnKnowMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.CustomMsgTypeBean
import com.google.gson.Gson
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage

class CustomMsgFactory {

    companion object {
        @JvmStatic
        fun parseMsg(msg: TIMMessage): BaseMsg {
            // A message with no elements has nothing to inspect, so it falls straight through to
            // UnKnowMsg.
            if (msg.elementCount < 1) {
                return UnKnowMsg()
            }
            val element = msg.getElement(0)
            if (element is TIMCustomElem){
                val gson = Gson()
                var typeBean:CustomMsgTypeBean<*>? = null
                try {
                    // Parsed with the raw class, so only type is used here and data stays untyped;
                    // malformed JSON is caught and leaves typeBean null.
                    typeBean = gson.fromJson(String(element.data), CustomMsgTypeBean::class.java)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // custom message type codes
                when(typeBean?.type){
                    // A null typeBean or any code without a branch, for example 8, matches nothing
                    // and reaches the UnKnowMsg return below.
                    1 -> return ProductMsg(msg)
                    7->return ProductFreightMsg(msg)
                    3->return HongBaoMsg(msg)
                    4->return HongBaoReceivedMsg(msg)
                    2 -> {
                       return TransferMsg(msg)
                    }
                    5 -> {
                        return TransferReceivedMsg(msg)
                    }
                    6 -> {
                        return TransferReturnedMsg(msg)
                    }
                }
            }
            return UnKnowMsg()
        }
    }
}
