/*
 * Declares a host that fetches an authentication status and shows content for it.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IAuthContainer {

    fun getStatus()
    fun showWithStatus(status: AuthStatusInfo)
}
