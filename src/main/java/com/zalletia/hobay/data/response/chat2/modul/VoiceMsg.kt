/*
 * Wraps an IM voice message so a chat screen can show, download and play its sound. A message is
 * either wrapped as received or built from a duration and a file path into a new message with one
 * sound element. Download, playback and the playing check read only element 0, and show a toast
 * and stop when it is missing or not a sound element. play chooses its path from whether the file
 * is on disk and from downloadState. When a download is needed, it stores the play action in
 * downloadScs, which the download's subscriber runs on success, and the caller gets the Disposable
 * through function.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.orhanobut.logger.Logger
import com.zalletia.hobay.function.chat2.VoicePlayHelper
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.file.FileNameUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class VoiceMsg private constructor() : BaseMsg() {

    override var message: TIMMessage = TIMMessage()

    constructor(message: TIMMessage) : this() {
        this.message = message
    }

    constructor(duration: Long, filePath: String) : this() {
        message.apply {
            addElement(TIMSoundElem().apply {
                setDuration(duration)
                setPath(filePath)
            })
        }
    }

    override fun getType(): Int {
        return if (message.isSelf) ChatMsgType.TO_VOICE.value() else ChatMsgType.FROM_VOICE.value()
    }

    override fun getSummary(forNotify: Boolean): String {
        return "[语音]"
    }

    override fun canSee(): Boolean {
        return super.canSee() && message.getElement(0) is TIMSoundElem
    }

    override fun save() {
    }

    /**
     * Moves between DEFAULT, LOADING, SUCCESS and FAIL. It becomes LOADING when the Flowable is
     * subscribed, then SUCCESS or FAIL from the SDK callback.
     */
    private var downloadState = DEFAULT
    /**
     * This pending action is set by play, runs when the download emits, and is cleared on cancel.
     */
    private var downloadScs: (() -> Unit)? = null

    /**
     * 下载语音
     */
    fun downLoad(function: (Disposable) -> Unit, error: (() -> Unit)? = null) {
        if (message.elementCount < 1) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        val element = message.getElement(0)
        if (element !is TIMSoundElem) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        if (downloadState == SUCCESS) return
        // The file is keyed by the element uuid, so a file already on disk counts as downloaded
        // without a request, and no Disposable is passed to function.
        if (FileNameUtils.isFileExist(element.uuid)) {
            downloadState = SUCCESS
        } else {
            val disposable = Flowable.create<Int>({
                downloadState = LOADING
                element.getSoundToFile(FileNameUtils.getFilePath(element.uuid), object : TIMCallBack {
                    override fun onError(code: Int, des: String?) {
                        Logger.d("VoiceMsg ==> getSoundToFile - onError: code : $code, des : $des")
                        // On an SDK error the Flowable never emits or errors, so downloadScs does
                        // not run and the subscriber's error branch is not reached. The state
                        // becomes FAIL here instead.
                        error?.invoke()
                        downloadState = FAIL
                    }

                    override fun onSuccess() {
                        Logger.d("VoiceMsg ==> getSoundToFile - onSuccess")
                        downloadState = SUCCESS
                        it.onNext(0)
                    }
                })
            }, BackpressureStrategy.BUFFER)
                    .doOnCancel {
                        downloadScs = null
                        Logger.d("VoiceMsg ==> doOnCancel ${Thread.currentThread().name}")
                    }
                    .subscribe({
                        downloadScs?.invoke()
                    }, {
                        downloadState = FAIL
                    })
            function.invoke(disposable)
        }
    }

    /**
     * 播放语音
     */
    fun play(function: (Disposable) -> Unit, start: () -> Unit, end: () -> Unit) {
        if (message.elementCount < 1) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        val element = message.getElement(0)
        if (element !is TIMSoundElem) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        when {
            // A file on disk takes priority over the state. For example, with state LOADING and
            // the file present, playback starts at once.
            FileNameUtils.isFileExist(element.uuid) -> playInner(start, end)
            downloadState == DEFAULT -> {
                downloadScs = { playInner(start, end) }
                downLoad(function, {
                    ToastUtils.showToast("语音播放失败")
                })
            }
            // A download is already running, so only the pending action is replaced, and the
            // latest play request is the one that runs.
            downloadState == LOADING -> {
                downloadScs = { playInner(start, end) }
            }
            downloadState == SUCCESS -> {
                playInner(start, end)
            }
            // After a failure, a new play request starts the download again.
            downloadState == FAIL -> {
                downloadScs = { playInner(start, end) }
                downLoad(function, {
                    ToastUtils.showToast("语音播放失败")
                })
            }
        }
    }

    private fun playInner(start: () -> Unit, end: () -> Unit) {
        if (message.elementCount < 1) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        val element = message.getElement(0)
        if (element is TIMSoundElem) {
            val uuid = element.uuid
            // Tapping the message that is playing stops it. Otherwise any other voice that is
            // playing is stopped before this one starts.
            if (VoicePlayHelper.isPlayingThis(uuid))
                VoicePlayHelper.stop2()
            else {
                if (VoicePlayHelper.isPlaying2()) {
                    VoicePlayHelper.stop2()
                }
                VoicePlayHelper.play(uuid, start, end)
            }
        }
    }

    /** 是否正在播放 */
    fun isPlaying(): Boolean {
        if (message.elementCount < 1) {
            ToastUtils.showToast("获取数据出错, 请重试")
            return false
        }
        val element = message.getElement(0)
        if (element is TIMSoundElem) {
            return VoicePlayHelper.isPlayingThis(element.uuid)
        }
        return false
    }

    companion object {
        /**
         * The states count up from zero: DEFAULT 0, LOADING 1, SUCCESS 2, FAIL 3.
         */
        @JvmStatic
        val DEFAULT = 0
        @JvmStatic
        val LOADING = DEFAULT + 1
        @JvmStatic
        val SUCCESS = LOADING + 1
        @JvmStatic
        val FAIL = SUCCESS + 1
    }
}
