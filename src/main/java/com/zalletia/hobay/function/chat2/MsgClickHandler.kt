/*
 * Singleton function taking a view, message and list position, so it can be passed wherever a
 * message click listener is expected; invoke forwards to onMsgClick.
 */
package com.zalletia.hobay.function.chat2

import android.view.View
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg

object MsgClickHandler : (View, BaseMsg, Int) -> Unit {

    override fun invoke(view: View, msg: BaseMsg, position: Int) {
        onMsgClick(view, msg, position)
    }

    // 消息点击暂不做处理
    fun onMsgClick(view: View, msg: BaseMsg, position: Int) {
    }
}
