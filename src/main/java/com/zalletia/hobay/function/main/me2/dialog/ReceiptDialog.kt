/*
 * Shows a full-width, centered dialog holding a QR bitmap, using the same window setup as the
 * profile dialog. The single save button cancels the dialog, then passes the view with id cl to
 * the caller's callback, which receives no extra flag.
 */
package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R

class ReceiptDialog(context: Context, val bitmap: Bitmap, val save: (View) -> Unit) : Dialog(context, R.style.SelectStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (window != null) {
            // Removing the decor padding lets the MATCH_PARENT width reach the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
        this.setContentView(R.layout.dialog_me_receipt)
        this.setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            cancel()
            // cl is looked up from the dialog's content after cancel, then passed to save.
            var cl = findViewById<ConstraintLayout>(R.id.cl)
            save(cl)
        }
    }
}
