/*
 * Pairs the invite presenter with its view: the presenter sends an accept or decline for an
 * invitation, and the view receives either a success callback or an error message.
 */
package com.zalletia.hobay.function.me.companyInvite.inviteMe;

import com.zalletia.hobay.base.view.BaseActions;

public interface InviteMeContract {

    interface Presenter {
        void refuseInvite(long applyId, long userId);

        void agreeInvite(long applyId, long userId);
    }

    interface View2 extends BaseActions {
        void showError(String message);

        void onRefuseSuccess();

        void onAgreeSuccess();
    }

}
