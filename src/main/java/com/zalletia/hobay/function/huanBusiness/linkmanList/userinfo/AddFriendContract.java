/*
 * Pairs the add-friend presenter, which takes a user id, a relation status and a remark, with a
 * view that receives the AddFriendResp.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;

public interface AddFriendContract {

    interface AddFriendPresenter {
        void addFriend(long userId, int relationStatus, String remark);
    }

    interface AddFriendView extends BaseActions {
        void showAddFriendResult(AddFriendResp resp);
    }

}
