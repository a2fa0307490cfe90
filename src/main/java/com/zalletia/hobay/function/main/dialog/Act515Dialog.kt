/*
 * The home page's activity dialog: the picture of the active-dialog configuration with a close
 * button under it. Tapping the picture opens the configuration's link in the web view and closes
 * the dialog. The home tab reuses one instance and calls setData and show on every open
 * configuration it receives; a configuration already shown once is not shown again, so the
 * dialog does not come back on every return to the home tab.
 */
package com.zalletia.hobay.function.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.image.ImageLoader

class Act515Dialog(private val activity: BaseActivity) : Dialog(activity, R.style.SelectStyle) {

    /**
     * The configuration to show; set by setData before show.
     */
    private var data: ActResp? = null

    /**
     * Picture and link of the configuration last shown, the key of "already shown".
     */
    private var shownKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.setContentView(R.layout.main_dialog_act515)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.iv_pic)?.setOnClickListener {
            val link = data?.linkUrl
            // A configuration without a link only closes on the close button.
            if (!TextUtils.isEmpty(link)) {
                dismiss()
                WebViewActKT.start(activity, link, data?.title)
            }
        }
    }

    /**
     * Returns this so show can follow.
     */
    fun setData(resp: ActResp?): Act515Dialog {
        data = resp
        return this
    }

    override fun show() {
        val resp = data ?: return
        val key = resp.imageUrl + "|" + resp.linkUrl
        // Nothing new to show, or still on screen.
        if (isShowing || TextUtils.equals(key, shownKey)) return
        if (activity.isFinishing) return
        shownKey = key
        super.show()
        // The views exist only after the first show has run onCreate.
        findViewById<ImageView>(R.id.iv_pic)?.let { ImageLoader.loadImage(it, resp.imageUrl) }
    }
}
