/*
 * The emergency contact form of personal certification: the contact's name, mobile number and
 * relationship. Submit checks each field in that order (an empty name or relationship, or a number
 * that is not an 11-digit mobile number, is refused with a toast) and sends them as an emergency
 * contact certification. On success the host activity gets result 102 with status 1 (reviewing)
 * and the parent page is handed the submitted contact with status 1, so it shows the reviewing
 * state.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.verify

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.emergency.IEmergency
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.AuthPersonalOtherPresenter
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.IAuthPersonalOther
import com.zalletia.hobay.utils.PhoneUtils
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.ToastUtils

class EmergencyResultFragment : BaseFragment(), IAuthPersonalOther.View {

    private val presenter by lazy {
        AuthPersonalOtherPresenter().apply { attachView(this@EmergencyResultFragment) }
    }

    override fun bindRxPresenter(): AuthPersonalOtherPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_emergency_apply

    override fun configViews() {
        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (RapidClickGuard.getInstance().isRapidClick) return@setOnClickListener
            submit()
        }
    }

    override fun initData() {
    }

    private fun text(id: Int): String = requireView().findViewById<EditText>(id).text?.toString()?.trim() ?: ""

    private fun submit() {
        val name = text(R.id.et_name)
        val phone = text(R.id.et_phone)
        val relation = text(R.id.et_relationship)
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入紧急联系人姓名")
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.showToast("请输入与紧急联系人的关系")
            return
        }
        presenter.submit(ReqAuthCompanyInfo.emergency(name, phone, relation))
    }

    override fun submitScs(info: ReqAuthCompanyInfo) {
        activity?.run {
            val intent = Intent()
            intent.putExtra("args_status", 1) //1审核中
            setResult(102, intent)
        }
        val contact = ReqCompanyContactInfo()
        contact.status = 1
        contact.name = info.emergencyContactName
        contact.mobile = info.emergencyContactPhone
        contact.relation = info.emergencyContactRelation
        (parentFragment as? IEmergency.View)?.getStatusScs(contact)
    }

    override fun submitFail() {
    }
}
