/*
 * Callback that receives an Android Message, which WeakMessageHandler forwards to it when handling
 * one.
 */
package com.zalletia.hobay.general

import android.os.Message

interface MessageListener {

    fun onMessage(msg: Message?)
}
