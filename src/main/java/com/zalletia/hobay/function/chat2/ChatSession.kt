/*
 * What the chat screen shares with the rest of the process: the voice message player. pause()
 * stops a voice message playing when the screen goes to the background, release() also forgets
 * its callbacks when the screen closes.
 */
package com.zalletia.hobay.function.chat2

object ChatSession {

    fun pause() {
        if (VoicePlayHelper.isPlaying()) {
            VoicePlayHelper.onPause()
        }
    }

    fun release() {
        VoicePlayHelper.destroy()
    }
}
