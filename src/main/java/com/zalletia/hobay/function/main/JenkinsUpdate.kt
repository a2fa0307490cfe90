/*
 * Checks in debug builds whether a newer test package has been published and offers to download
 * and install it. update() reads the last seen publish time from the "update" preferences, fetches
 * the latest release info asynchronously and parses it with Gson. It shows a dialog on the UI
 * thread when the release is newer, then stores the fetched timestamp.
 */
package com.zalletia.hobay.function.main

import android.content.Context
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.Update
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.install.ApkInstaller
import com.zalletia.hobay.module.http.HttpClientProvider
import com.zalletia.hobay.utils.DebugUtils
import com.zalletia.hobay.utils.SpHelper
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class JenkinsUpdate {

    /**
     * Preferences key for the publish timestamp of the last release seen; it reads as 0 when
     * nothing is stored, so the first check offers any release with a positive timestamp.
     */
    val UPDATE_TIME = "update_time"

    // Debug builds only: offers a newer test package when one was published since the last check
    fun update(activity: HomeActivity) {
        if (!DebugUtils.isDebug()) return
        val sharePrefs = activity.getSharedPreferences("update", Context.MODE_PRIVATE)
        val time = sharePrefs.getLong(UPDATE_TIME, 0)
        val request = Request.Builder().url("https://api.fir.im/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN").build()
        OkHttpClient().newBuilder().connectionPool(HttpClientProvider.provide()).build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) return
                    val responseBody = response.body()!!
                    val responseStr = responseBody.string()
                    val update = Gson().fromJson<Update>(responseStr, Update::class.java)
                    if (update.updated_at > time) {
                        // OkHttp runs onResponse on a background thread, so the dialog is posted
                        // to the main thread through a view of the activity.
                        activity.mRbCredit.post {
                            SelectDialog(activity)
                                    .setTitleText("有新的debug安装包,是否安装")
                                    .setLeftTextRes(R.string.cancel)
                                    .setRightTextRes(R.string.confirm)
                                    .setRightListener(View.OnClickListener {
                                        val url = update.install_url
                                        SpHelper.getInstance().saveInstallUrl(url)
                                        // The file name joins the short version and build, for
                                        // example versionShort 1.2 and build 34 give 1.2_34.apk.
                                        ApkInstaller.requestDownload(url, activity, "${update.versionShort}_${update.build}.apk")
                                    })
                                    .show()
                        }
                    }
                    // Saved whether or not the dialog was accepted, so a release with the same
                    // timestamp is not offered again.
                    sharePrefs.edit().putLong(UPDATE_TIME, update.updated_at).apply()
                } catch (e: Exception) {
                    // A missing body or a parse failure lands here before the save, leaving the
                    // stored timestamp unchanged.
                    e.printStackTrace()
                }
            }
        })

    }
}
