/*
 * The name under which the company certification pages reach their host: AuthCompanyCallback is
 * what the host (AuthCompanyAct) implements so that the failure page can hand it a re-apply tap.
 */
package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.data.response.association.EnterpriseCertification

object AuthCompanyActivity {

    interface AuthCompanyCallback {
        fun onReapply(certification: EnterpriseCertification?)
    }
}
