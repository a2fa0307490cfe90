/*
 * Shows a partner's qualification documents: the contract, the practising certificate and the
 * confirmation form. The presenter delivers a PartnerCertificationResp through
 * setPartnerCertification, which stores it and decides which of the three entries are shown. Each
 * click listener reads that stored response and passes the entry's label and URL list to
 * LookQualificationFrag. Before a response arrives, data is null and clicks do nothing.
 */
package com.zalletia.hobay.function.me.partner.high.qualification

import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp
import com.zalletia.hobay.function.me.partner.high.sign.confirm.TipFragKT as TipFragment
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_qualification.*

class QualificationFragKT : BaseFragment(), QualificationContract.View {
    private val presenter = QualificationPresenter(this)

    override fun bindRxPresenter(): QualificationPresenter {
        return presenter
    }

    private var data: PartnerCertificationResp? = null
    override fun configViews() {
        // 合同
        this.tv_contract.setOnClickListener {
            data?.apply {
                val title = tv_contract.text.toString()
                jump(title, protocolUrls)
            }
        }
        // 执业证书
        this.tv_certificate.setOnClickListener {
            data?.apply {
                jump(tv_certificate.text.toString(), certificateUrl)
            }
        }
        // 确认单
        this.tv_confirmation.setOnClickListener {
            data?.apply {
                // 没确认单，就去签署
                if (confirmationUrl.isEmpty())
                    TipFragment.start(mBaseActivity)
                else
                    jump(tv_confirmation.text.toString(), confirmationUrl)
            }
        }
        presenter.getPartnerCertification()
    }

    override fun setPartnerCertification(resp: PartnerCertificationResp) {
        data = resp
        // certificateUrl is tested with isEmpty, so it is treated as never null, while
        // protocolUrls may be null and is tested with isNullOrEmpty.
        setGone(resp.certificateUrl.isEmpty(), this.tv_certificate)
        setGone(resp.protocolUrls.isNullOrEmpty(), this.tv_contract)
        // This method only ever makes the confirmation entry visible and never hides it. For
        // example, status 2 with an empty URL shows the entry, and a click then opens TipFragment
        // through the empty-URL branch.
        if (resp.confirmationStatus == -1 || resp.confirmationStatus == 2 || resp.confirmationUrl.isNotEmpty()) {
            this.tv_confirmation.visibility = View.VISIBLE
        }

    }

    // The entry's on-screen text becomes the viewer's title, and every document field is passed as
    // a list of URLs.
    private fun jump(title: String, pic: ArrayList<String>) {
        LookQualificationFragKT.start(mBaseActivity, title, pic)
    }

    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_qualification
    }

}
