/*
 * Shows a full-width, centered dialog holding a QR bitmap and the user's profile, and hands the
 * view with id cl back to the caller for saving or sharing. The caller builds it with the bitmap
 * and a callback, calls setData, then calls show. show fills in the avatar, name, position and
 * company from the stored profile, which are null if setData was never called. Both action buttons
 * cancel the dialog first, then call the callback with cl and a flag: true for save, false for
 * share.
 */
package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class PersonDialog(context: Context, val bitmap: Bitmap, val save: (View, Boolean) -> Unit) : Dialog(context, R.style.SelectStyle) {
    private var userInfo: MeUserDetailResp? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (window != null) {
            // Clearing the decor view's padding lets the MATCH_PARENT width below span the full
            // window, with no inset from the style's background.
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
        this.setContentView(R.layout.dialog_me_person)
        this.setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            cancel()
            var cl = findViewById<ConstraintLayout>(R.id.cl)
            // The true flag marks a save; the share button below sends the same view with false.
            save(cl, true)
        }
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            cancel()
            var cl = findViewById<ConstraintLayout>(R.id.cl)
            save(cl, false)
        }
    }

    /**
     * Only stores the profile; nothing is drawn until show runs, so call this before show.
     */
    fun setData(bean: MeUserDetailResp) {
        userInfo = bean
    }

    override fun show() {
        // super.show() must come first because the first show runs onCreate and setContentView,
        // and the views looked up below exist only after that.
        super.show()
        ImageLoader.load(findViewById<CircleImageView>(R.id.iv_header), userInfo?.headImage)
        findViewById<TextView>(R.id.tv_name).text = userInfo?.nickName
        // A position of "Manager" displays as "(Manager)"; a null or empty position gives an empty
        // string, with no bare parentheses.
        findViewById<TextView>(R.id.tv_position).text = if (TextUtils.isEmpty(userInfo?.position)) "" else "(${userInfo?.position})"
        findViewById<TextView>(R.id.tv_company).text = userInfo?.companyName
    }
}
