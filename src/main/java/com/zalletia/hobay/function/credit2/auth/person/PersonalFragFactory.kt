/*
 * Maps a personal authentication status to the fragment that displays it, through the single
 * static create method on the companion object.
 */
package com.zalletia.hobay.function.credit2.auth.person

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.credit2.auth.person.fragments.AuthReviewingFragment
import com.zalletia.hobay.function.credit2.auth.person.result.AuthResultHolder
import com.zalletia.hobay.function.credit2.auth.person.status.scs.AuthScsFrag
import com.zalletia.hobay.function.credit2.auth.person.unstart.AuthUnStartFragment

class PersonalFragFactory {

    companion object {
        // picks the fragment that matches the auth status; only statuses 1 and 2 get the status as arguments
        fun create(status: RspAuthPersonalScsInfo): Fragment {
            // Declared without a value; each when branch assigns it exactly once, and the compiler
            // checks this before the return.
            val fragment: Fragment
            val bundle = Bundle()
            // The bundle is filled before the branch, but the fragments for -1 and unknown
            // statuses never receive it.
            bundle.putParcelable ("args_status", status)
            // Example: status 2 yields an AuthScsFrag carrying the status, while 0 or any value
            // other than 1, 2 or -1 falls to AuthUnStartFragment.
            when (status.status) {
                1 -> {
                    fragment = AuthReviewingFragment()
                    fragment.setArguments(bundle)
                }
                2 -> {
                    fragment = AuthScsFrag()
                    fragment.setArguments(bundle)
                }
                -1 -> {
                    fragment = AuthResultHolder()
                }
                else -> fragment = AuthUnStartFragment()
            }
            return fragment
        }
    }

}
