/*
 * Downloads an APK with RxDownload4 and hands the finished file to ApkInstallActivity.
 * installVersion builds the URL and a versioned file name, then calls requestDownload, which asks
 * the activity for storage write permission before downloadApk runs. downloadApk builds a task,
 * reads its status once, acts on that status and reports it to the callback. It then registers a
 * listener for the URL that calls installApk each time the status becomes Completed. The
 * downloadTasks map is shared state that keeps this to one listener per URL.
 */
package com.zalletia.hobay.function.install

import android.Manifest
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.ToastUtils
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.manager.subscribe
import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

object ApkInstaller {

    fun installVersion(appVersion: VersionCodeInfo, activity: BaseActivity?, callback: ((Status) -> Unit)? = null) {
        // The file name carries the version, so a versionName of 2.3 gives hobay_2.3.apk.
        requestDownload(Environmental.getApkDownUrl(appVersion), activity, "hobay_${appVersion.versionName}.apk", callback)
    }

    /**
     * 请求下载apk包
     */
    fun requestDownload(url: String, activity: BaseActivity?, saveName: String = "hobay.apk", callback: ((Status) -> Unit)? = null) {
        // When activity is null, nothing happens: no download starts and the callback is never
        // called.
        activity?.let {
            it.requestPermissionsThen({
                // Inside this lambda, it is the permission result, not the activity. Only a true granted
                // leads to the download.
                if (it.granted) {
                    try {
                        downloadApk(url, saveName, callback)
                    } catch (e: Exception) {
                        ToastUtils.showToast("下载失败")
                    }
                } else {
                    ToastUtils.showPermissionFailToast()
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Keyed by download URL and holding the value returned when the status listener is registered.
     * Nothing removes entries here, so each URL registers only once while the object lives.
     */
    private val downloadTasks = mutableMapOf<String, Any>()

    fun downloadApk(url: String?, saveName: String, callback: ((Status) -> Unit)? = null) {
        url?.let {
            // saveName is passed in both name positions of the request.
            val downRequest = Task(it, saveName, saveName)
            val task = downRequest.manager(
                    notificationCreator = SimpleNotificationCreator(),
                    recorder = RoomRecorder())
            val status = task.currentStatus()
            // The status is read once before anything else. Status Completed installs straight away,
            // and Normal, Failed, Paused and Deleted all start the task.
            when (status) {
                is Normal -> {
                    task.start()
                }
                is Failed -> {
                    task.start()
                }
                is Paused -> {
                    task.start()
                }
                is Completed -> {
                    installApk(it)
                }
                is Deleted -> {
                    task.start()
                }
            }
            // The callback gets only this one status per call. Later changes go only to the
            // listener below.
            callback?.invoke(status)
            // A second call with the same URL still checks the status and calls back, but adds no
            // second listener.
            if (downloadTasks[it] == null) {
                downloadTasks[it] = task.subscribe { status ->
                    when (status) {
                        is Normal -> {
                        }
                        is Started -> {
                        }
                        is Downloading -> {
                        }
                        is Paused -> {
                        }
                        is Completed -> {
                            // Of all the later statuses, only Completed triggers installation. The
                            // other branches are empty.
                            installApk(it)
                        }
                        is Failed -> {
                        }
                        is Deleted -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * 安装下载好的apk包
     */
    fun installApk(url: String) {
        Logger.d("下载完成,开始安装")
        val file = url.file()
        // The install screen opens only when the file is on disk, and it uses the application
        // instance as its context.
        if (file.exists()) {
            ApkInstallActivity.start(App.getInstance(), file.path)
        } else {
            url.manager().delete()
        }

    }

}
