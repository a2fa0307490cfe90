/*
 * An RxJava Consumer singleton that forwards each received, possibly null, string to handleValue.
 */
package com.zalletia.hobay.function.me.partner.high.qualification

import io.reactivex.functions.Consumer

object StringConsumer : Consumer<String> {
    override fun accept(value: String?) {
        handleValue(value)
    }

    fun handleValue(value: String?) {
    }

}
