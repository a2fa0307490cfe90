/*
 * A page of the personal certification flow that starts a face verification through
 * AuthResultPresenter: it hears the presenter's answers (AuthResultView) and the verification
 * result itself once it is known.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.result

import com.zalletia.hobay.data.response.user.VerifyResult
import com.zalletia.hobay.function.credit2.auth.person.result.AuthResultView

interface IAuthResultView : AuthResultView {

    fun getAuthResult(result: VerifyResult?)
}
