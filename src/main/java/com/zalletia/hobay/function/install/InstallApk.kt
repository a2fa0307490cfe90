/*
 * Downloads an update APK through the system DownloadManager and passes the finished file to
 * ApkInstallActivity. The host BaseActivity is held weakly. In init, a bus subscription whose
 * disposable the activity holds accepts a file to install. enqueueDownload stores each download id
 * in SpHelper, keyed by URL, so a later call for the same URL reuses a pending, running or
 * finished download instead of queuing another. A broadcast receiver on the host waits for the
 * matching completion, then installs the file or clears the stored id and starts again.
 */
package com.zalletia.hobay.function.install

import android.annotation.TargetApi
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.module.uploadAPK.UploadBean
import com.zalletia.hobay.module.uploadAPK.UploadService
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.FileUtils
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

class InstallApk(act: BaseActivity) {
    /**
     * Every use goes through get(), so once the activity has been collected those calls are
     * skipped.
     */
    private var weakAct: WeakReference<BaseActivity>? = WeakReference(act)
    private val installCode = 0x55

    private var apkFile: File? = null

    /**
     * At most one receiver is registered at a time. It is replaced on each enqueueDownload call
     * and cleared when its download completes.
     */
    private var completeReceiver: BroadcastReceiver? = null

    /**
     * The host must forward its results here. Only installCode with RESULT_OK retries installApk
     * with apkFile, which shows a toast when that is null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == installCode && resultCode == Activity.RESULT_OK) {
            installApk(apkFile)
        }
    }

    init {
        // bus event 19 delivers the downloaded APK file
        act.addDisposable(RxBus.receive(19).onNext {
            // A null payload shows a failure toast; any other payload is cast to File.
            if (it == null) ToastUtils.showToast("安装失败, 请重试!") else installApk(it as File)
        }.subscribe())
    }

    fun startApk(appVersion: VersionCodeInfo) {
        // Environmental builds the download URL from the version info.
        val path = Environmental.getApkDownUrl(appVersion)
        startApk(path, "demoapp_${appVersion.versionName}.apk")
    }

    private fun startUploadService(info: VersionCodeInfo) {
        val intent = Intent(App.getInstance(), UploadService::class.java)
        val bean=UploadBean(info.channel,info.versionName,info.appSize)
        intent.putExtra(UploadService.PARAMETER_KEY,bean)
        weakAct?.get()?.startService(intent)
    }

    fun startApk(url: String, saveName: String = "demoapp.apk") {
        try {
            enqueueDownload(url)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("文件下载失败")
        }
    }

    @Suppress("DEPRECATION") @TargetApi(9) private fun enqueueDownload(url: String) {
        // Returns without doing anything when the activity is gone or the service is not a
        // DownloadManager.
        val downloadManager = weakAct?.get()?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        // -1 means no download has been recorded for this URL.
        var downloadId = SpHelper.getInstance().getLong(url, -1L)
        // true sends the new file to the app's external files directory; false sends it to the
        // public Downloads directory.
        var downError = true
        if (downloadId != -1L) {
            val query = DownloadManager.Query().apply { setFilterById(downloadId) }
            val cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                var columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)
                columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                val reason = cursor.getInt(columnIndex)
                columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                val fileUri = cursor.getString(columnIndex)
                // Pending, paused or running downloads keep their id, so no second request is
                // queued; only PAUSED_QUEUED_FOR_WIFI resets it to -1 so a new request is made. A
                // successful download with a non-empty file installs at once; otherwise the id
                // resets.
                when (status) {
                    DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING,
                    DownloadManager.STATUS_RUNNING -> {
                        when (reason) {
                            DownloadManager.PAUSED_WAITING_FOR_NETWORK, DownloadManager.PAUSED_WAITING_TO_RETRY -> {

                            }
                            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> downloadId = -1L
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val file = File(Uri.parse(fileUri).path)
                        if (file.exists() && file.length() != 0L) {
                            installApk(file)
                        } else {
                            downloadId = -1L
                        }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        downloadId = -1L
                        when (reason) {
                            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                                ToastUtils.showToast("内存空间不足")
                                // With the id at 1, the block below queues no new request. The
                                // stored key is removed, so the next call for this URL starts from
                                // -1.
                                downloadId = 1L
                                SpHelper.getInstance().remove(url)
                            }
                            // Clearing downError makes the new request use the public Downloads
                            // directory.
                            DownloadManager.ERROR_DEVICE_NOT_FOUND -> downError = false
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was read.
            FileUtils.closeQuietly(cursor)
        }
        // Each new file is named after the current time in milliseconds, so repeated downloads
        // don't overwrite each other.
        if (downloadId == -1L) {
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            request.setTitle("正在下载Demoapp")
            if (downError) {
                request.setDestinationInExternalFilesDir(weakAct?.get(), Environment.DIRECTORY_DOWNLOADS,
                    "${System.currentTimeMillis()}.apk")
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "${System.currentTimeMillis()}.apk")
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            downloadId = downloadManager.enqueue(request)
            // Stores the id under the URL so the next call finds this download.
            SpHelper.getInstance().putLong(url, downloadId)
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Unregistering the previous receiver keeps one pending download from being handled twice.
        completeReceiver?.let { weakAct?.get()?.unregisterReceiver(it) }
        completeReceiver = null
        weakAct?.get()?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                // ACTION_DOWNLOAD_COMPLETE fires for every download on the device, so only the id
                // captured here is handled. The closure reads downloadId after any new request has
                // been queued.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                try {
                    if (id == downloadId) {
                        // The receiver removes itself on the first match, so it acts once per
                        // download.
                        weakAct?.get()?.unregisterReceiver(this)
                        completeReceiver = null
                        val query = DownloadManager.Query().apply { setFilterById(id) }
                        val cursor = downloadManager.query(query)
                        if (cursor != null && cursor.moveToFirst()) {
                            var columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                            val fileUri = cursor.getString(columnIndex)
                            val file = File(Uri.parse(fileUri).path)
                            if (file.exists() && file.length() != 0L) {
                                installApk(file)
                            } else {
                                // Removing the stored id makes startApk find -1 and queue a fresh
                                // download.
                                SpHelper.getInstance().remove(url)
                                startApk(url)
                            }
                        }
                        FileUtils.closeQuietly(cursor)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast("文件下载失败")
                }
            }
        }.also { completeReceiver = it }, filter)
    }

    /**
     * 安装APK
     */
    private fun installApk(file: File?) {
        // Missing or zero-length files are treated as failed downloads.
        if (file == null || !file.exists() || file.length() == 0L) {
            ToastUtils.showToast("文件下载失败")
            return
        }
        val ctx = App.getInstance()
        // Launched with the application context, which works because start adds
        // FLAG_ACTIVITY_NEW_TASK.
        ApkInstallActivity.start(ctx, file.path)
        return
    }

    private fun launchInstaller(file: File) {
        val ctx = App.getInstance()
        val installUri: Uri
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // This path uses the FileProvider authority applicationInfo.packageName + ".provider",
            // not the ".rxdownload.provider" authority that ApkInstallActivity uses.
            installUri = FileProvider.getUriForFile(ctx, ctx.applicationInfo.packageName + ".provider", file)
        } else {
            installUri = Uri.fromFile(file)
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK is needed because the installer is started from the application
        // context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(installUri, "application/vnd.android.package-archive")
        ctx.startActivity(intent)
    }
}
