/*
 * Picks which business-card page to show from an auth status. Statuses 1, -1 and 2 get the state
 * page, which carries the status in its arguments. Any other status, including a null info, gets
 * the apply page.
 */
package com.zalletia.hobay.function.credit2.auth.person.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.status.scs.card.status.AuthBsinsCardApplyFrag
import com.zalletia.hobay.function.credit2.auth.person.status.scs.card.status.AuthBsinsCardStateFrag

/**
 * Description:工厂模式 创建fragment
 */
class AuthBasinsFactory {

    companion object {
        @JvmStatic
        fun create(info: AuthStatusInfo?):Fragment{
            // The bundle is built before the branch, but only the state page receives it.
            val data = Bundle().apply {
                this.putParcelable("args_status",info)
            }
            // 状态为 1、-1、2 时显示状态页，其余显示申请页
            return if (info?.status == 1 || info?.status==-1 || info?.status == 2){
                AuthBsinsCardStateFrag().apply { arguments = data }
            }else{
                // The apply page is created with no arguments, so the status is not passed to it.
                AuthBsinsCardApplyFrag()
            }
        }
    }


}
