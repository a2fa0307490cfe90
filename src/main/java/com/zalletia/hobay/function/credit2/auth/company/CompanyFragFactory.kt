/*
 * Picks which company-certification fragment to show from a certification status code, passing the
 * status object along as a Parcelable argument.
 */
package com.zalletia.hobay.function.credit2.auth.company

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.function.credit2.auth.company.status.AuthComFailFrag
import com.zalletia.hobay.function.credit2.auth.company.status.AuthCompanyScsFrag
import com.zalletia.hobay.function.credit2.auth.company.status.apply.AuthCompanyApplyFrag
import com.zalletia.hobay.function.credit2.auth.company.reviewing.AuthComReviewingFrag

class CompanyFragFactory {
    companion object {
        fun create(status: EnterpriseCertification?): Fragment {
            // Only the three status fragments get this bundle, so AuthCompanyApplyFragment
            // receives no args_status.
            val bundle = Bundle()
            bundle.putParcelable("args_status", status)
            // 1 maps to AuthComReviewingFrag, -1 to AuthComFailFrag and 2 to AuthCompanyScsFrag. A
            // null certification or any other code, such as 0, falls through to the apply
            // fragment.
            return when (status?.status) {
                1 -> AuthComReviewingFrag().apply {
                    arguments = bundle
                }
                -1 -> AuthComFailFrag().apply {
                    arguments = bundle
                }
                2 -> AuthCompanyScsFrag().apply {
                    arguments = bundle
                }
                else -> AuthCompanyApplyFrag()
            }
        }
    }
}
