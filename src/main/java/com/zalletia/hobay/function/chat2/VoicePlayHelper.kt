/*
 * Plays one stored voice message at a time through a single shared MediaPlayer, but only after
 * audio focus is granted. play overwrites the shared uuid and start/end callbacks, then loads the
 * file for that uuid. Completion, focus loss, onPause and destroy all end through stop or the
 * completion listener, which run the latest end callback.
 */
package com.zalletia.hobay.function.chat2

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import com.zalletia.hobay.App
import com.zalletia.hobay.utils.FileNameUtils
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.ImagePicker
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object VoicePlayHelper {

    var uuid: String? = null
    var start: (() -> Unit)? = null
    var end: (() -> Unit)? = null

    /**
     * 获取内部真实mediaPlayer
     */
    val player: MediaPlayer by lazy {
        val mp = MediaPlayer()

        //播放结束监听
        mp.setOnCompletionListener {
            // End runs once on completion and is then cleared, so a later stop finds it null and
            // does not fire it a second time.
            end?.invoke()
            end = null
            manager?.abandonAudioFocus(listener)
        }

        mp
    }

    /**
     * If there is no App instance, manager is null and play never starts, because the focus result
     * stays null.
     */
    val manager: AudioManager? = App.getInstance()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * 音频焦点监听
     */
    val listener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Gaining focus does nothing, so a message stopped by a focus loss does not resume.
            AudioManager.AUDIOFOCUS_GAIN -> { }
            // 你已经暂时失去了音频焦点，但是你可以降低播放的音量播放，这适合于播放导航的启动
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> stop()
            // 你已经暂时失去了音频焦点，你需要暂停播放
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> stop()
            // 你已经失去了音频焦点，你需要停止播放
            AudioManager.AUDIOFOCUS_LOSS -> stop()
        }
    }

    fun play(uuid: String, start: () -> Unit, end: () -> Unit) {
        VoicePlayHelper.uuid = uuid
        this.start = start
        this.end = end

        //请求音频焦点
        val result: Int? = manager?.requestAudioFocus(listener,
                                                      AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // If focus is denied, the callbacks are still stored, but start never runs.
        if (result != null && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            try {
                FileInputStream(File(FileNameUtils.getFilePath(uuid))).use { fis ->
                    // Reset returns the shared player to idle, so a new source can be set even while
                    // the previous message is playing.
                    player.reset()
                    player.setDataSource(fis.fd)
                    player.prepare()
                }
                player.start()
                this.start?.invoke()
            } catch (e1: IOException) {
                ToastUtils.showToast("语音播放失败, 请重试")
                stop()
                Log.e(ImagePicker.TAG, "play error:" + e1)
            }
        }
    }

    fun stop() {
        if (player.isPlaying) {
            player.stop()
        }
        end?.invoke()
        manager?.abandonAudioFocus(listener)
    }

    fun isPlaying(): Boolean = player.isPlaying

    /** stop and isPlaying under the names the voice message uses. */
    fun stop2() = stop()

    fun isPlaying2(): Boolean = isPlaying()

    /**
     * Same uuid but playback finished gives false.
     */
    fun isPlayingThis(uuid: String): Boolean = TextUtils.equals(VoicePlayHelper.uuid, uuid) && isPlaying()

    fun onPause() {
        stop()
    }

    fun destroy() {
        stop()
        // Cleared after stop has fired end.
        start = null
        end = null
    }

}
