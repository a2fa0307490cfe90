/*
 * Records one voice message at a time with MediaRecorder (AMR-NB from the microphone) into a new
 * file of the chat folder. start answers whether recording began; stop ends it and fixes duration
 * in whole seconds. isEnabled, shared by all recorders, turns false when the microphone could not
 * be opened or the last recording came out empty, which the chat reads as a missing permission,
 * and true again after a recording that produced data.
 */
package com.zalletia.hobay.utils.chat

import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import com.zalletia.hobay.utils.file.FileNameUtils
import java.io.File

class RecorderUtil {

    companion object {
        private const val TAG = "RecorderUtil"

        @JvmStatic
        var isEnabled: Boolean = true
            private set
    }

    private var recorder: MediaRecorder? = null
    private var startTime = 0L

    /**
     * Path of the file being written, or of the last one recorded.
     */
    var filePath: String = ""
        private set

    /**
     * Length of the last recording in seconds; 0 until a recording stopped.
     */
    var duration: Long = 0L
        private set

    fun start(): Boolean {
        if (recorder != null) {
            return false
        }
        duration = 0L
        filePath = FileNameUtils.buildFilePath("voice_${System.currentTimeMillis()}.amr")
        val mediaRecorder = MediaRecorder()
        return try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(filePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            startTime = SystemClock.elapsedRealtime()
            true
        } catch (e: Exception) {
            Log.e(TAG, "recording did not start", e)
            mediaRecorder.release()
            isEnabled = false
            false
        }
    }

    fun stop() {
        val mediaRecorder = recorder ?: return
        recorder = null
        duration = (SystemClock.elapsedRealtime() - startTime) / 1000
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop right after start throws; the file then holds nothing usable
            Log.e(TAG, "recording did not stop cleanly", e)
        } finally {
            mediaRecorder.release()
        }
        val file = File(filePath)
        isEnabled = file.isFile && file.length() > 0
    }
}
