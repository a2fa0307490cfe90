/*
 * Provides an invoice-details form as a custom layout that builds a ReqInvoiceInfo from user input
 * and fills itself back from one. A radio group switches between a person title and a company
 * title, and choosing company shows the tax code field. save first runs checkInputFormat and does
 * nothing if it fails; otherwise it writes the fields into the request and passes it to the
 * callback. show does the reverse, and its radio selection fires the same listener, so the layout
 * matches the loaded title type.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.utils.FormValidator
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.ValidationException
import com.zalletia.hobay.view.CustomEditText
import kotlin.jvm.JvmOverloads

class InvoiceInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mContext = context

    init {
        // Inflating into this view must come first, since every findViewById below looks up
        // children of the inflated layout.
        View.inflate(context, R.layout.layout_invoice_info, this)

        // Runs both on user taps and on programmatic checks from show, keeping the name hint and
        // the tax code field's visibility in step with the selected title type.
        findViewById<RadioGroup>(R.id.rg1).setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_person -> {
                    val et_name = findViewById<CustomEditText>(R.id.et_name)
                    et_name.hint = "请填写姓名"
                    val et_code = findViewById<CustomEditText>(R.id.et_code)
                    et_code.visibility = View.GONE

                }
                R.id.rb_company -> {
                    val et_name = findViewById<CustomEditText>(R.id.et_name)
                    et_name.hint ="请填写单位名称"
                    val et_code = findViewById<CustomEditText>(R.id.et_code)
                    et_code.visibility = View.VISIBLE
                }
            }
        }
    }

    fun save(bean: ReqInvoiceInfo?, callback: (ReqInvoiceInfo) -> Unit) {
        if (checkInputFormat()) {
            // Writing into the passed bean keeps the fields this form does not set; a null bean
            // yields a fresh request.
            val obj = bean ?: ReqInvoiceInfo()
            val et_name = findViewById<CustomEditText>(R.id.et_name)
            obj.invoiceName = et_name.text.toString().trim()
            val rb_person = findViewById<RadioButton>(R.id.rb_person)
            // 1 means person, anything else company; show reads it back the same way.
            obj.invoiceRise = if (rb_person.isChecked) 1 else 2
            obj.invoiceType = 1
            val et_phone = findViewById<CustomEditText>(R.id.et_phone)
            obj.phone = et_phone.text.toString().trim()
            val rb_company = findViewById<RadioButton>(R.id.rb_company)
            // The tax code is read only for a company title, so text left in the hidden field is
            // not sent.
            if (rb_company.isChecked) {
                val et_code = findViewById<CustomEditText>(R.id.et_code)
                obj.dutyParagraph = et_code.text.toString().trim()
            } else {
                obj.dutyParagraph = null
            }

            val et_email = findViewById<CustomEditText>(R.id.et_email)
            obj.mailBox = et_email.text.toString().trim()
            callback.invoke(obj)
        }
    }


    // Validates the form; shows a toast and returns false on the first invalid field
    private fun checkInputFormat(): Boolean {
        try {
            val et_name = findViewById<CustomEditText>(R.id.et_name)
            // Checks run in a fixed order: name, name length, tax code, phone, email; the first
            // failure ends validation.
            if (TextUtils.isEmpty(et_name.text.toString().trim())) {
                findViewById<CustomEditText>(R.id.et_name).requestFocus()
                val rb_person = findViewById<RadioButton>(R.id.rb_person)
                if (rb_person.isChecked) ToastUtils.showToast("请填写姓名") else ToastUtils.showToast("请填写单位名称")
                return false
            }
            // The 12-character limit applies only to person names; a 13-character company name
            // passes.
            if (findViewById<CustomEditText>(R.id.et_name).length() > 12) {
                val rb_person = findViewById<RadioButton>(R.id.rb_person)
                if (rb_person.isChecked) {
                    ToastUtils.showToast("姓名不能超过12个字符")
                    return false
                }
            }
            val rb_company = findViewById<RadioButton>(R.id.rb_company)
            if (rb_company.isChecked) {
                FormValidator.checkNotEmpty(findViewById<CustomEditText>(R.id.et_code))
                // For example, a 9-character or 21-character tax code is rejected, while lengths
                // 10 to 20 pass.
                if (findViewById<CustomEditText>(R.id.et_code).length() < 10 || findViewById<CustomEditText>(R.id.et_code).length() > 20) {
                    ToastUtils.showToast("纳税人识别号为10-20位数字、英文")
                    return false
                }
            }
            FormValidator.checkNotEmpty(findViewById<CustomEditText>(R.id.et_phone))
            FormValidator.requireValidNumbers(findViewById<CustomEditText>(R.id.et_phone))
            FormValidator.checkNotEmpty(findViewById<CustomEditText>(R.id.et_email))
            FormValidator.requireValidEmail(findViewById<CustomEditText>(R.id.et_email))
        } catch (e: ValidationException) {
            Log.e("InputFormatException", e.toString())
            ToastUtils.showToast(e.message)
            return false
        }

        return true
    }

    fun show(req: ReqInvoiceInfo?) {
        // A null request leaves the form unchanged.
        if (req != null) {
            findViewById<CustomEditText>(R.id.et_email).setText(req.mailBox)
            findViewById<CustomEditText>(R.id.et_phone).setText(req.phone)
            findViewById<CustomEditText>(R.id.et_name).setText(req.invoiceName)
            findViewById<CustomEditText>(R.id.et_code).setText(req.dutyParagraph)

            // Checking a button fires the group listener, so the hint and tax code visibility
            // follow the loaded title.
            if (req.invoiceRise == 1) {
                findViewById<RadioButton>(R.id.rb_person).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rb_company).isChecked = true
            }
        }
    }
}
