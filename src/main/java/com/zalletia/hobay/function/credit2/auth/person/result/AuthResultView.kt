/*
 * What AuthResultPresenter reports to: the verification result of a face check (or the failure to
 * get it) and, when asked for, the enterprise certification. A view that does not ask for the
 * certification keeps the empty default.
 */
package com.zalletia.hobay.function.credit2.auth.person.result

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.user.VerifyResult

interface AuthResultView : BaseActions {

    fun handleVerifyResult(result: VerifyResult) {}

    fun onVerifyFailed() {}

    fun handleCertification(certification: EnterpriseCertification?) {}
}
