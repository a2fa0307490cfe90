/*
 * Hands an APK at a path taken from the launch intent to the system installer, then closes once
 * the installer returns. start puts the path in an extra and adds the new-task flag, so any
 * Context can launch it. onCreate reads the package name from the archive and records the time,
 * finishing at once if the archive can't be parsed. Otherwise it launches the installer for a
 * result, and onActivityResult runs check for that request before finishing.
 */
package com.zalletia.hobay.function.install

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.orhanobut.logger.Logger
import java.io.File

class ApkInstallActivity : Activity() {
    /**
     * Assigned in onCreate before createApkInstallIntent reads it, so the intent must never be
     * built earlier.
     */
    private lateinit var apkFile: File
    private var installPackageName = ""
    private var installTime = 0L

    companion object {
        private var argsInPath = "argsInPath"
        private var rcInstallApk = 100
        private var apkMimeType = "application/vnd.android.package-archive"

        fun start(context: Context, apkPath: String) {
            val intent = Intent(context, ApkInstallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(argsInPath, apkPath)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = intent.getStringExtra(argsInPath)
        apkFile = File(filePath)
        installPackageName = getApkPackageName(this, apkFile)
        installTime = System.currentTimeMillis()
        // An empty name means getApkPackageName got no package info, so no installer is shown and
        // the activity closes at once.
        if (TextUtils.isEmpty(installPackageName)) {
            super.finish()
            return
        }
        super.startActivityForResult(createApkInstallIntent(), rcInstallApk)
    }

    private fun createApkInstallIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24 the file is shared as a content URI from a FileProvider with authority
        // packageName + ".rxdownload.provider". getUriForFile throws IllegalArgumentException if
        // no such provider is declared or its paths don't cover the file.
        val uri: Uri = if (android.os.Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(this, packageName + ".rxdownload.provider", apkFile)
        } else {
            Uri.fromFile(apkFile)
        }
        intent.setDataAndType(uri, apkMimeType)
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("requestCode:$requestCode  resultCode:$resultCode  data:$data")
        if (requestCode == rcInstallApk) {
            check()
        }
        // The activity finishes whatever the request code or result.
        finish()
    }

    private fun check() {
        try {
            // Looks up the installed app under the name read from the archive and compares its
            // source file's modification time with installTime. A NameNotFoundException means no
            // app by that name is installed, and it is ignored.
            val packageInfo = packageManager.getApplicationInfo(installPackageName, 0)
            val apk = File(packageInfo.sourceDir)
            apk.lastModified().compareTo(installTime)
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * 通过文件获取APK包名
     */
    private fun getApkPackageName(ctx: Context, apkFile: File): String {
        // getPackageArchiveInfo parses the archive without installing it and gives null when the
        // file is not a readable package.
        val info = ctx.packageManager.getPackageArchiveInfo(apkFile.path, PackageManager.GET_META_DATA)
        if (info != null) {
            return info.packageName
        }
        return ""
    }
}
