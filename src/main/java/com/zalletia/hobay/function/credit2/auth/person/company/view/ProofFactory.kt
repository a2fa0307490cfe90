/*
 * Picks the fragment for an authentication status: a status page that receives the status info, or
 * an application page.
 */
package com.zalletia.hobay.function.credit2.auth.person.company.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.proof.ProofApplyFragment
import com.zalletia.hobay.function.credit2.auth.person.proof.ProofStatusFragment

class ProofFactory private constructor() {

    companion object {

        @JvmStatic
        fun create(status: AuthStatusInfo?): Fragment {

            val bundle = Bundle().apply {
                putParcelable("args_status", status)
            }

            // A null info or a null status goes to else, so status 0 or missing info gives a
            // ProofApplyFragment without arguments and the bundle goes unused.
            return when (status?.status) {
                //状态为 1、-1、2 时带参数显示状态页
                1, -1, 2 -> {
                    ProofStatusFragment().apply {
                        arguments = bundle
                    }
                }
                //其余显示申请页
                else -> ProofApplyFragment()
            }
        }
    }
}
