/*
 * A small dialog with a title and one text field, used by the personal info screen for the
 * nickname and the position. The screen shows it, then sets the title and the submit listener;
 * submit hands the trimmed text and the dialog itself to that listener, which decides whether to
 * close it. Each show starts with an empty field.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R

class PersonalDialog(context: Context) : Dialog(context, R.style.SelectStyle) {

    private var submitListener: ((content: String, dialog: PersonalDialog) -> Unit)? = null
    private var title: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
        setContentView(R.layout.account_dialog_personal)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.tv_dialog_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_dialog_content).text.toString().trim()
            submitListener?.invoke(content, this)
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<EditText>(R.id.et_dialog_content)?.setText("")
    }

    /** Replaces the listener that submit calls with the entered text. */
    fun setSubmitListener(listener: (content: String, dialog: PersonalDialog) -> Unit) {
        submitListener = listener
    }

    fun setDialogTitle(text: CharSequence) {
        title = text
        findViewById<TextView>(R.id.tv_dialog_title)?.text = text
    }
}
