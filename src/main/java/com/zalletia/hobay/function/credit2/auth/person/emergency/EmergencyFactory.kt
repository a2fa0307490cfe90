/*
 * Chooses which child fragment shows emergency contact info, based on the info's status code, and
 * passes that info along as a Parcelable argument under EmergencyFrag.ARGS_STATUS.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.verify.EmergencyResultFragment
import com.zalletia.hobay.function.credit2.auth.person.emergency.verify.EmergencyStatusFragment

class EmergencyFactory private constructor() {

    companion object {

        @JvmStatic
        fun create(status: ReqCompanyContactInfo?): Fragment {
            val bundle = Bundle()
            bundle.putParcelable(EmergencyFrag.ARGS_STATUS, status)
            // Only codes 1, 2 and -1 get EmergencyStatusFragment with the bundle; a null info or
            // any other code falls to else, whose fragment gets no arguments.
            return when (status?.status) {
                1, 2, -1 -> {
                    val emergencyInfoFragment = EmergencyStatusFragment()
                    emergencyInfoFragment.arguments = bundle
                    emergencyInfoFragment
                }
                else -> EmergencyResultFragment()
            }
        }
    }

}
