/*
 * Pairs a view that receives a PartnerCertificationResp with a presenter that fetches it.
 */
package com.zalletia.hobay.function.me.partner.high.qualification

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp

interface QualificationContract {

    interface View : IBaseView {

        fun setPartnerCertification(resp: PartnerCertificationResp)
    }

    interface Presenter {

        fun getPartnerCertification()

    }

}
