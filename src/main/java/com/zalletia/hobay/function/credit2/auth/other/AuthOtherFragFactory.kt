/*
 * Picks the fragment for the other-qualifications screen from the status code.
 */
package com.zalletia.hobay.function.credit2.auth.other

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.frag.apply.AuthOtherApplyFrag
import com.zalletia.hobay.function.credit2.auth.other.review.AuthOtherStatusFrag

class AuthOtherFragFactory {

    companion object {

        @JvmStatic
        fun create(status: AuthStatusInfo?): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("args_status", status)

            // Status 1, -1 or 2 shows AuthOtherStatusFrag with the status in its arguments. Any
            // other code or a null status, such as 0, shows a bare AuthOtherApplyFrag, and the
            // bundle goes unused.
            return when (status?.status) {
                1, -1, 2 -> {
                    AuthOtherStatusFrag().apply { arguments = bundle }
                }
                else -> AuthOtherApplyFrag()
            }

        }
    }
}
