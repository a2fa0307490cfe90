/*
 * Shows an app-update dialog whose text, cancel behaviour and close icon depend on the
 * VersionCodeInfo given through setVersionData, which must happen before the dialog is first
 * shown. Tapping the update button hands the info to ApkInstaller.installVersion. Its callback
 * subscribes to the download TaskManager for that version's URL, and each download status is
 * mapped onto the button's label, progress and enabled state. The subscription handle is kept in
 * tag so that releaseTask can detach it on a new subscription or on dismiss.
 */
package com.zalletia.hobay.function.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.function.install.ApkInstaller
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.view.downBtn.ProgressButton
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.dispose
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.manager.subscribe

class UpdateVersionDialog : Dialog {
    /**
     * Read once in onCreate; if it is still null there, the content stays empty, the dialog is
     * cancelable and the update button does nothing.
     */
    private var versionInfo: VersionCodeInfo? = null
    private var activity: BaseActivity
    /**
     * Handle returned by subscribe; non-null means a status listener is attached to the current
     * task.
     */
    private var tag: Any? = null
    constructor(context: BaseActivity) : super(context, R.style.SelectStyle) {
        this.activity= context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this precedes the
        // layout call below.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = super.getWindow()
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
        super.setContentView(R.layout.dialog_update_version)


        // Posted so it runs after layout, when measuredHeight is known; if the picture still
        // measures 0, the margins from the layout file are kept.
        findViewById<TextView>(R.id.title).post {
            val picHeight = findViewById<ImageView>(R.id.pic).measuredHeight
            if (picHeight>0){
                (findViewById<TextView>(R.id.title).layoutParams as ViewGroup.MarginLayoutParams).run {
                    // Scales the 590px offset by picHeight/1179, e.g. picHeight 393 gives
                    // 590*393/1179 = 196.67, truncated to 196.
                    topMargin = (590f * picHeight / 1179).toInt() //距离图片顶部 590px

                    findViewById<TextView>(R.id.title).layoutParams = this
                }

                (findViewById<ImageView>(R.id.iv_close).layoutParams as ViewGroup.MarginLayoutParams).run {
                   val closeHeight =  findViewById<ImageView>(R.id.iv_close).measuredHeight
                    // Centres the close icon vertically on a point 100/1179 of the picture height
                    // down, e.g. picHeight 393 and closeHeight 40 give 33.33 - 20 = 13.
                    topMargin  =  ((100f *picHeight
                               /1179) - (closeHeight/2f)).toInt()
                    // Negative margin shifts the icon left by half its height, e.g. -20 for a 40px
                    // icon.
                    leftMargin = (0-(closeHeight/2f)).toInt()

                    findViewById<ImageView>(R.id.iv_close).layoutParams = this
                }
            }

        }

         findViewById<TextView>(R.id.tv_content).text = versionInfo?.changeLog
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod() //修改可滚动
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // isForceUpdate is true only when versionInfo.isForceUpdate is 1; then the dialog cannot
        // be cancelled by back or outside tap, and the close icon is hidden below.
        super.setCanceledOnTouchOutside(!isForceUpdate())
        super.setCancelable(!isForceUpdate())
        if (isForceUpdate()) {
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }

        findViewById<ProgressButton>(R.id.btn_update).setOnClickListener {
            // Taps arriving too quickly after the previous one are ignored so that installVersion
            // is not started twice.
            if (FastClickUtils.getInstance().isRapidClick()){
                return@setOnClickListener
            }
            val info  = versionInfo ?:return@setOnClickListener
            ApkInstaller.installVersion(info,activity) {
                // Detaches any earlier listener before subscribing again, so repeated callbacks do
                // not stack status handlers on the same task.
                releaseTask()
                tag = getManage().subscribe {
                    when (it) {
                        is Deleted -> {
                            // Only Deleted and Failed pass the status object to setStatus; other
                            // states change just the text and enabled flag.
                            findViewById<ProgressButton>(R.id.btn_update).setStatus(it)
                            findViewById<ProgressButton>(R.id.btn_update).text = "立即更新"
                            findViewById<ProgressButton>(R.id.btn_update).isEnabled = true
                        }
                        is Started -> {
                            // waiting...
                            findViewById<ProgressButton>(R.id.btn_update).text = "下载中"
                            // The button stays disabled while the task is Started or Downloading
                            // and is re-enabled on Paused, Completed, Failed or Deleted.
                            findViewById<ProgressButton>(R.id.btn_update).isEnabled = false

                        }
                        is Downloading -> {
                            //显示下载进度
                            (it.progress).run {
                                findViewById<ProgressButton>(R.id.btn_update).text = "${this.downloadSizeStr()}/${this.totalSizeStr()}"
                                findViewById<ProgressButton>(R.id.btn_update).setProgress(this)
                                findViewById<ProgressButton>(R.id.btn_update).isEnabled = false

                            }


                        }
                        is Paused -> {
                            //已经暂停
                            findViewById<ProgressButton>(R.id.btn_update).text = "暂停"
                            findViewById<ProgressButton>(R.id.btn_update).isEnabled = true
                        }
                        is Completed -> {
                            //下载完成
                            findViewById<ProgressButton>(R.id.btn_update).text = "下载完成"
                            findViewById<ProgressButton>(R.id.btn_update).isEnabled = true

                        }
                        is Failed -> {
                            findViewById<ProgressButton>(R.id.btn_update).setStatus(it)
                            findViewById<ProgressButton>(R.id.btn_update).text = "重试"
                            findViewById<ProgressButton>(R.id.btn_update).isEnabled = true

                        }
                        is Normal -> {//未开始。第一次下载
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    fun setVersionData(data: VersionCodeInfo): UpdateVersionDialog {
        this.versionInfo = data
        return this
    }

    private fun isForceUpdate(): Boolean {
        return versionInfo!=null && versionInfo!!.isForceUpdate == 1
    }



    private fun getManage(): TaskManager {
        // Both subscribe and dispose go through this, so they reach the same task only while
        // versionInfo yields the same download URL.
        return Environmental.getApkDownUrl(versionInfo).manager()
    }

    /**
     * Dismissing through this override also detaches the status listener, so no further updates
     * reach the dialog's views.
     */
    override fun dismiss() {
        super.dismiss()
        releaseTask()
    }

    private fun releaseTask() {
        // Copied to a local so the mutable field can be smart-cast to non-null for dispose.
        val currentTag = tag
        if (currentTag != null) {
            getManage().dispose(currentTag)
        }

    }

}
