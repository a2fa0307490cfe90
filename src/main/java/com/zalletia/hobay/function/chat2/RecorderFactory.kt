/*
 * Callable singleton that returns a new RecorderUtil on every invocation, through either invoke or
 * createRecorder.
 */
package com.zalletia.hobay.function.chat2

import com.zalletia.hobay.utils.chat.RecorderUtil

object RecorderFactory : () -> RecorderUtil {

    override fun invoke(): RecorderUtil {
        return createRecorder()
    }

    fun createRecorder(): RecorderUtil {
        return RecorderUtil()
    }
}
