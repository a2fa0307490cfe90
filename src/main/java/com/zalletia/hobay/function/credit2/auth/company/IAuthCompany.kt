/*
 * What the company certification pages ask of their host activity: the apply form reports a
 * submitted application (with the new status) and asks to end the flow when the server says the
 * company is already certified or under review.
 */
package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.data.response.association.EnterpriseCertification

interface IAuthCompany {

    interface View {
        fun onCertificationSubmitted(certification: EnterpriseCertification)
        fun finishAuth()
    }
}
