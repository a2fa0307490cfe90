/*
 * Pairs the phone lookup on the presenter with the view callback that receives the found user.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public interface InviteContract {
    interface Presenter {
        void queryUserByPhone(String phone);
    }

    interface View2 extends BaseActions {
        void onUserFound(RspUserInfo bean);
    }
}
