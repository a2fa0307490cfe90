/*
 * Pairs the invite call on the presenter with the view callback fired once the invite is sent.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import com.zalletia.hobay.base.view.BaseActions;

public interface InviteStaffContract {
    interface Presenter {
        void inviteByPhone(String phone);
    }

    interface View2 extends BaseActions {
        void onInviteSent();
    }
}
