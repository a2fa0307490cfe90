/*
 * Pairs a presenter that loads a friend's info by a user id string with a view that receives the
 * FriendsInfoResp; FriendInfoPresenterImpl implements the presenter.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;

public interface FriendInfoContract {

    interface FriendInfoPresenter {
        void loadFriendInfo(String userId);
    }

    interface FriendInfoView extends BaseActions {
        void showFriendInfo(FriendsInfoResp friendInfo);
    }
}
