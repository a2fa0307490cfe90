/*
 * Shows an invite card with the user's avatar, name, position, company and a QR bitmap, with
 * images sized to the screen width less 60 dp. Callers set data, the QR image and the click
 * callback before show(), because show() reads them only at that moment. The save and share
 * buttons pass true or false to the callback and then cancel the dialog, while the delete icon
 * only dismisses it.
 */
package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.ruffian.library.widget.RImageView

class InviteDialog(context : Context) : Dialog(context, R.style.SelectStyle) {
    private var bitmap : Bitmap? = null
    private var bean : MeUserDetailResp? =null
    private var click : ((button :Boolean )->Unit)?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width is the screen width minus 60 dp in pixels, for example 1080 px at density 3 gives
        // 1080 − 180 = 900 px, applied to the background, top and bottom images.
        val width = DisplayUtils.getDisplayMetrics2().widthPixels-60.getDp()
        setContentView(R.layout.dialog_invite)
        findViewById<ImageView>(R.id.iv_bg).apply {
            val layoutParams = layoutParams
            layoutParams.width=width
            this.layoutParams = layoutParams
        }
        findViewById<ImageView>(R.id.top).apply {
            val layoutParams = layoutParams
            layoutParams.width=width
            this.layoutParams = layoutParams
        }
        findViewById<ImageView>(R.id.bottom).apply {
            val layoutParams = layoutParams
            layoutParams.width=width
            this.layoutParams = layoutParams
        }

        findViewById<TextView>(R.id.save).setOnClickListener {
            click?.invoke(true)
            cancel()
        }
        findViewById<TextView>(R.id.share).setOnClickListener {
            click?.invoke(false)
            cancel()
        }
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            dismiss()
        }
    }

    fun setData(bean :MeUserDetailResp){
        this.bean = bean
    }

    /**
     * A null bitmap is ignored, so an earlier QR image stays in place.
     */
    fun setQrImage(b : Bitmap?){
        b?.let {
            bitmap = it
        }
    }

    fun setClick(click : ((button :Boolean ) -> Unit)){
        this.click = click
    }

    fun getBitmap():Bitmap?{
      return bitmap
    }



    override fun show() {
        // super.show() runs first so that onCreate has already run on the first show and the views
        // exist before they are filled.
        super.show()
        findViewById<RImageView>(R.id.iv_header).apply {
            ImageLoader.load(this,bean?.headImage)
        }
        findViewById<TextView>(R.id.tv_name).apply {
            text = bean?.nickName?:""
        }
        findViewById<TextView>(R.id.tv_position).apply {
            // The position is wrapped in parentheses only when it is non-empty, so Manager becomes
            // (Manager).
            text = if (TextUtils.isEmpty(bean?.position)) "" else "(${bean?.position})"
        }
        findViewById<TextView>(R.id.tv_company).apply {
            text = bean?.companyName
        }
        bitmap?.let {
            findViewById<ImageView>(R.id.iv_qr).apply {
                setImageBitmap(it)
            }
        }

    }
}
